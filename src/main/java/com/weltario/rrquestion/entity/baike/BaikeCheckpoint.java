/*
 * One quiz level parsed by Gson; its unlock flag is read from the JSON key "received".
 */
package com.weltario.rrquestion.entity.baike;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaikeCheckpoint implements Serializable{
    //关卡
    @SerializedName("checkpoint")
    public long checkpoint;
    //是否已经解锁
    @SerializedName("received")
    public boolean isUnlock;
}
