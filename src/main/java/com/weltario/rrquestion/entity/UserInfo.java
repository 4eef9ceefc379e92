package com.weltario.rrquestion.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public long id;
    public String nickname;
    public String avatarUrl;
    //今日获赞数
    public int todayLikeCount;
}
