/*
 * Profile text fields and counters for one user; the counts are primitives that default to 0, and
 * Serializable permits standard Java serialization of the whole object.
 */
package com.weltario.rrquestion.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public long id;
    public String nickname;
    public String avatarUrl;
    //今日获赞数
    public int todayLikeCount;
    public String description;
    public String gender;
    public String age;
    public String weight;
    public String city;
    //累计获赞数、粉丝数、关注数
    public long likeCount;
    public long fansCount;
    public long focusCount;
    //我对TA的关注记录 id，未关注为空（他人主页）
    public Long focusId;
}
