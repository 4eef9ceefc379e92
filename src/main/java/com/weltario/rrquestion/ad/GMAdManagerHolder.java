/*
 * Passes the context to TTAdSdk.init to set up the ad SDK.
 */
package com.weltario.rrquestion.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲（GroMore）初始化
 */
public class GMAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context);
    }
}
