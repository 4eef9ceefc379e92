/*
 * Holds a user's ability scores, the checkpoint each game can unlock, and the last sign-in day as
 * a text tag. Every number is a boxed Long that may be null.
 */
package com.weltario.rrquestion.entity.question;

import java.io.Serializable;

public class UserQuestionInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long userId;

    public Long level;//记忆力
    public Long imagination;//想象力
    public Long wisdom;//智慧值
    public Long memory;//应用记忆力
    public Long observation;//应用观察力
    public Long baike;//百科积累

    //最后签到时间(eg:2017-08-08)
    public String lastSignDatetag;
    //听音识曲可解锁关卡
    public Long songCheckpoint;
    //百科知识可解锁关卡
    public Long baikeCheckpoint;
    //猜成语可解锁关卡
    public Long idiomCheckpoint;
    //找不同可解锁关卡
    public Long finddiffCheckpoint;
}
