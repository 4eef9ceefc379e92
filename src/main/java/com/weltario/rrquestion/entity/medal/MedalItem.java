/*
 * Describes one medal and the user's progress toward it. Gson fills each field from the key with
 * the same name, except isReceived, which reads "received".
 */
package com.weltario.rrquestion.entity.medal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedalItem implements Serializable {
    //标识id
    @SerializedName("id")
    public int id;
    //勋章类型 1签到天数连续 2等级 3分区 4活动
    @SerializedName("medalType")
    public int medalType;
    //勋章级别【1 初级、2中级、3高级（ 金、银、铁）】
    @SerializedName("medalLevel")
    public int medalLevel;
    //达到该级别的勋章要求连续天数
    @SerializedName("day")
    public int day;
    //勋章图片
    @SerializedName("medalPicUrl")
    public String medalPicUrl;
    //勋章描述图片
    @SerializedName("medalPicDUrl")
    public String medalPicDUrl;
    //勋章名称
    @SerializedName("medalName")
    public String medalName;
    //勋章描述
    @SerializedName("medalDes")
    public String medalDes;
    //创建勋章时间
    @SerializedName("createdAt")
    public String createdAt;
    //进度 例如 有签到7天 进度则为 7
    @SerializedName("step")
    public int step;
    //是否领取
    @SerializedName("received")
    public boolean isReceived;

    /**
     * Builds a single debug line that lists every field in declaration order, with string fields
     * wrapped in single quotes.
     */
    @Override
    public String toString() {
        // Concatenation never fails on null, so a missing name prints as medalName='null'; with id
        // 3 and medalType 1 the result starts MedalItem{id=3, medalType=1,.
        return "MedalItem{" +
                "id=" + id +
                ", medalType=" + medalType +
                ", medalLevel=" + medalLevel +
                ", day=" + day +
                ", medalPicUrl='" + medalPicUrl + '\'' +
                ", medalPicDUrl='" + medalPicDUrl + '\'' +
                ", medalName='" + medalName + '\'' +
                ", medalDes='" + medalDes + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", step=" + step +
                ", isReceived=" + isReceived +
                '}';
    }
}
