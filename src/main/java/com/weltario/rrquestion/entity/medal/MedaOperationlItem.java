/*
 * Carries only whether a medal was claimed, read by Gson from the JSON key "received".
 */
package com.weltario.rrquestion.entity.medal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedaOperationlItem implements Serializable {
    //是否领取
    @SerializedName("received")
    public boolean isReceived;
}
