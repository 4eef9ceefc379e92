/*
 * A spot-the-difference question: the main picture with its raw parameter string, further pictures
 * in childsPics, and the wisdom and stat rewards.
 */
package com.weltario.rrquestion.entity.zhaocha;

import java.io.Serializable;
import java.util.List;

public class UserZhaoChaInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long id;
    public String picUrl;
    public String picParams;
    public List<UserZhaoChaChildInfo> childsPics;
    public Long prizeWisdom;//奖励智慧值
    public Long increaseObservation;//增加观察力
    public Long increaseLevel;//增加记忆力
}
