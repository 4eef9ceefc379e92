/*
 * Holds the base image and the difference regions read from the JSON key mapImgInfo. resetData
 * ignores checkpoint.
 */
package com.weltario.rrquestion.widget.finddiff;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FindDiffImgInfo implements Serializable{
    @SerializedName("checkpoint")
    public int checkpoint;
    
    @SerializedName("resourceImgInfo")
    public ImgInfo resourceImgInfo;

    @SerializedName("mapImgInfo")
    public ArrayList<ImgInfo> mapImgInfos;



}
