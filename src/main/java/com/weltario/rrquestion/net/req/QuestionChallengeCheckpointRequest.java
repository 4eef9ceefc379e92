/*
 * JSON body for endQustionChallenge(), holding the number of checkpoints passed.
 */
package com.weltario.rrquestion.net.req;

public class QuestionChallengeCheckpointRequest {
    //挑战中通过的关数
    public long checkpoint;
}
