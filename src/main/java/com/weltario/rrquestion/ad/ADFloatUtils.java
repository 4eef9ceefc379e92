/*
 * Loads one native express ad through TTAdSdk and, only on success, adds it to the activity's
 * content view. It sits at the right edge, vertically centred. A failed load adds nothing.
 */
package com.weltario.rrquestion.ad;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 悬浮广告：拿到广告才挂到页面右侧，没有广告什么都不加
 */
public class ADFloatUtils {
    /**
     * Code slot id sent in the AdSlot for the floating ad.
     */
    private static final String FLOAT_AD_CODE_ID = "YOUR_CSJ_FLOAT_AD_CODE_ID";

    public static void showFloadAd(Context context) {
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(new AdSlot.Builder().setCodeId(FLOAT_AD_CODE_ID).build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // 没有广告就不显示
            }

            @Override
            public void onNativeExpressAdLoad(TTNativeExpressAd ad) {
                // context must be an Activity. Each successful call adds another view here, and
                // nothing shown removes it.
                ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
                content.addView(ad.getExpressAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
            }
        });
    }
}
