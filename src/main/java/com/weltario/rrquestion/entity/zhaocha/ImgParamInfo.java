/*
 * Describes one image layer of a spot-the-difference scene: its position and size come from JSON,
 * and its drawing state is kept on the client.
 */
package com.weltario.rrquestion.entity.zhaocha;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImgParamInfo implements Serializable {
    @SerializedName("layer")
    public String layer;
    @SerializedName("x")
    public float x;
    @SerializedName("y")
    public float y;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("name")
    public String name;
    /**
     * Transient, so neither Java serialization nor Gson carries the decoded image, and the field
     * comes back null after either.
     */
    public transient Bitmap bitmap;//记录图片
    /**
     * These flags have no annotation, but Gson still maps them by their field names.
     */
    public boolean isShowError;//判断是否确定错误
    public boolean isShowRight;//判断是否正确
    public boolean isShowTips;//判断是否提示
}
