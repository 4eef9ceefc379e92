package com.weltario.rrquestion.widget.finddiff;

import android.graphics.Bitmap;

/**
 * One picture of a level: the base or one difference, position and size in image units.
 */
public class ImgInfo {
    public String url;
    public String name;
    public String layer;
    public float x;
    public float y;
    public int width;
    public int height;
    public Bitmap bitmap;
    public boolean isShowRight;
    public boolean isShowTips;
    public boolean isShowError;
}
