/*
 * Holds one advertisement record parsed by Gson from keys that match its field names. It covers
 * the link paths, the image, the placement and the view and click counts.
 */
package com.weltario.rrquestion.entity.customerad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告信息
 */
public class CustomerAd implements Serializable {
    /**
     * Static, so Gson leaves it out of the JSON; it only fixes the Java serialization version.
     */
    public static final long serialVersionUID = 1L;
    @SerializedName("id")
    public Long id;
    @SerializedName("adId")
    public String adId;
    @SerializedName("title")
    public String title;
    @SerializedName("des")
    public String des;
    @SerializedName("adPath")
    public String adPath;
    @SerializedName("adImg")
    public String adImg;
    @SerializedName("adPathSpare")
    public String adPathSpare;
    @SerializedName("sort")
    public int sort;
    @SerializedName("available")
    public Long available;
    /**
     * A missing key leaves 0, which reads the same as the first listed case.
     */
    @SerializedName("type")
    public int type;  // 0：加入APP  1:本地
    @SerializedName("apppackage")
    public String apppackage;
    /**
     * A missing key leaves 0, which is none of the listed positions.
     */
    @SerializedName("adposition")
    public int adposition; // 位置 1:签到  2: 首页  3:资讯
    @SerializedName("looknumber")
    public Long looknumber; // 查看
    @SerializedName("clicknumber")
    public Long clicknumber; // 点击
}
