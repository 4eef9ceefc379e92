/*
 * One challenge leaderboard row parsed by Gson, with each field read from the JSON key of the same
 * name. The Long fields stay null when their key is missing.
 */
package com.weltario.rrquestion.entity.challenge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChallengeRankingItem implements Serializable {
    @SerializedName("userId")
    public Long userId;
    @SerializedName("total")
    public Long total;
    @SerializedName("maxCheckpoint")
    public Long maxCheckpoint;
    @SerializedName("experience")
    public Long experience;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("headImg")
    public String headImg;
    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
    @SerializedName("likeCount")
    public Long likeCount;
    @SerializedName("memberTag")
    public String memberTag;
    /**
     * A row without this key leaves the int at 0, which is neither of the two listed values.
     */
    @SerializedName("isLike")
    public int isLike;//是否点赞  1是点赞 2未点赞
}
