/*
 * JSON body for the four checkpoint info calls: checkpoint plus isNext.
 */
package com.weltario.rrquestion.net.req;

public class QuestionCheckpointRequest {
    public long checkpoint;
    //true = 已答对 checkpoint，领奖并取下一关
    public boolean isNext;
}
