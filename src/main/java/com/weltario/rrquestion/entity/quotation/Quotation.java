/*
 * One quotation record parsed by Gson, with its author, a day tag and a type.
 */
package com.weltario.rrquestion.entity.quotation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 名人名言
 */
public class Quotation implements Serializable {
    @SerializedName("id")
    public Long id;
    @SerializedName("content")
    public String content;
    @SerializedName("author")
    public String author;
    @SerializedName("dateTag")
    public String dateTag;
    @SerializedName("type")
    public String type;
    /**
     * The JSON key "like" fills isLike; without that key the field keeps its false default.
     */
    @SerializedName("like")
    public boolean isLike = false;//是否点赞
}
