/*
 * One song level parsed by Gson; its unlock flag is read from the JSON key "received".
 */
package com.weltario.rrquestion.entity.song;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SongCheckpoint implements Serializable{
    //关卡
    @SerializedName("checkpoint")
    public long checkpoint;
    //是否已经解锁
    @SerializedName("received")
    public boolean isUnlock;
}
