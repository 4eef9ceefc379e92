/*
 * Loads one splash ad per call for a given code id and relays every load and render outcome to the
 * caller's load listener. On render success the ad is first given the caller's show listener and
 * only then passed on. So any ad that reaches onSplashRenderSuccess already reports its display
 * events to mAdListener.
 */
package com.weltario.rrquestion.ad.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲开屏广告加载，加载成功后把展示监听交给广告
 */
public class AdSplashManager {
    private final Activity mActivity;
    private final TTAdNative.CSJSplashAdListener mLoadListener;
    private final CSJSplashAd.SplashAdListener mAdListener;

    /**
     * The activity is the context for createAdNative on each load; both listeners stay fixed for
     * the manager's life.
     */
    public AdSplashManager(Activity activity, TTAdNative.CSJSplashAdListener loadListener, CSJSplashAd.SplashAdListener adListener) {
        mActivity = activity;
        mLoadListener = loadListener;
        mAdListener = adListener;
    }

    public void loadSplashAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdSdk.getAdManager().createAdNative(mActivity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                mLoadListener.onSplashLoadSuccess(ad);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                mLoadListener.onSplashLoadFail(error);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Attached before forwarding, so the caller never holds a rendered ad that lacks
                // mAdListener.
                ad.setSplashAdListener(mAdListener);
                mLoadListener.onSplashRenderSuccess(ad);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                mLoadListener.onSplashRenderFail(ad, error);
            }
        }, 3500);
    }
}
