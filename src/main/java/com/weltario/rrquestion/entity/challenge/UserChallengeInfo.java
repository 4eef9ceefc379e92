/*
 * A user's challenge totals, all as boxed Longs that may be null.
 */
package com.weltario.rrquestion.entity.challenge;

import java.io.Serializable;

public class UserChallengeInfo implements Serializable {
    public Long total;
    public Long maxCheckpoint;
    public Long experience;
    public Long userId;//用户id
}
