/*
 * One leaderboard row for the question game, parsed by Gson from keys that match the field names.
 * It carries the player's ability scores, the checkpoint reached in each of the four games, and
 * profile fields for display. Every Long stays null when its key is missing.
 */
package com.weltario.rrquestion.entity.ranking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionRankingItem implements Serializable {
    @SerializedName("userId")
    public Long userId;
    @SerializedName("level")
    public Long level;//记忆力
    @SerializedName("wisdom")
    public Long wisdom;//智慧值
    @SerializedName("imagination")
    public Long imagination;//想象力
    @SerializedName("observation")
    public Long observation;//观察力
    @SerializedName("memory")
    public Long memory;//应用记忆力
    @SerializedName("baike")
    public Long baike;//百科
    /**
     * These four per-game checkpoints carry the same names as the unlockable checkpoints in the
     * user record.
     */
    @SerializedName("songCheckpoint")
    public Long songCheckpoint;
    @SerializedName("idiomCheckpoint")
    public Long idiomCheckpoint;
    @SerializedName("finddiffCheckpoint")
    public Long finddiffCheckpoint;
    @SerializedName("baikeCheckpoint")
    public Long baikeCheckpoint;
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
     * A missing key leaves 0, which is neither 1 (liked) nor 2 (not liked).
     */
    @SerializedName("isLike")
    public int isLike;//是否点赞  1是点赞 2未点赞
}
