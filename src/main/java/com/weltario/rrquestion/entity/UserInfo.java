package com.weltario.rrquestion.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public long id;
    public String nickname;
    public String avatarUrl;
    //今日获赞数
    public int todayLikeCount;
    //我对TA的关注记录 id，未关注为空（他人主页）
    public Long focusId;
}
