/*
 * Holds the centre and size, in image pixels, of the miss marker that DiffImageView draws and
 * clears after a short delay.
 */
package com.weltario.rrquestion.widget.finddiff;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorCoordinates implements Serializable {

    @SerializedName("x")
    public float x;

    @SerializedName("y")
    public float y;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;


}
