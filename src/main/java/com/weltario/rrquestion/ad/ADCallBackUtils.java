/*
 * Loads ads through TTAdSdk, with an optional KsAdSDK fallback for full-screen ads. Both public
 * full-screen entry points run the same loadFull. If no ad loads from either SDK the callback gets
 * onClose, so callers can resume the same way whether or not an ad was shown. showInfoCSJAD puts a
 * native express ad into a FrameLayout that the caller supplies.
 */
package com.weltario.rrquestion.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

/**
 * 穿山甲全屏视频、插屏和信息流广告，穿山甲没有广告时可由快手补上
 */
public class ADCallBackUtils {
    /**
     * Code slot id sent in the AdSlot for the in-feed ad.
     */
    private static final String INFO_AD_CODE_ID = "YOUR_CSJ_INFO_AD_CODE_ID";

    /**
     * 全屏视频广告，看完关闭后回调 onClose；两家都没有广告时直接 onClose
     */
    public static void loadCSJInteractionCSJAdFull(Context context, String codeId, long ksPosId, ADCallBack callBack, boolean ksBackup) {
        loadFull(context, codeId, ksPosId, callBack, ksBackup);
    }

    /**
     * 插屏广告（新插屏同样走全屏接口，用插屏的代码位）
     */
    public static void loadCSJInteractionCSJAd(Context context, String codeId, long ksPosId, ADCallBack callBack, boolean ksBackup) {
        // Same path as the full-screen video method; only the codeId the caller passes differs.
        loadFull(context, codeId, ksPosId, callBack, ksBackup);
    }

    /**
     * 信息流广告放进 frameLayout；没有广告时清空，hideEmpty 时收起
     */
    public static void showInfoCSJAD(Context context, FrameLayout frameLayout, boolean keepOld, boolean hideEmpty) {
        // With keepOld the current ad stays on screen until a new one arrives. If the load then
        // fails, the old one remains.
        if (!keepOld) {
            frameLayout.removeAllViews();
        }
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(new AdSlot.Builder().setCodeId(INFO_AD_CODE_ID).build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The container is hidden only when hideEmpty is set and nothing is left in it.
                // With keepOld and an old ad still present, an error leaves that ad visible.
                if (hideEmpty && frameLayout.getChildCount() == 0) {
                    frameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNativeExpressAdLoad(TTNativeExpressAd ad) {
                // A loaded ad always replaces whatever is in the container and makes it visible
                // again.
                frameLayout.removeAllViews();
                frameLayout.addView(ad.getExpressAdView());
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * context must be an Activity, since the loaded ad is shown through a cast to Activity.
     */
    private static void loadFull(Context context, String codeId, long ksPosId, ADCallBack callBack, boolean ksBackup) {
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(codeId).build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Without ksBackup a failed load reports onClose at once. With it, the KsAdSDK
                // attempt decides, and if that also fails it too reports onClose.
                if (ksBackup) {
                    loadKsFull(context, ksPosId, callBack);
                } else {
                    callBack.onClose();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The listener is set before showing so the click and close of this display reach
                // the callback.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        callBack.onClick();
                    }

                    @Override
                    public void onAdClose() {
                        callBack.onClose();
                    }
                });
                ad.showFullScreenVideoAd((Activity) context);
            }
        });
    }

    private static void loadKsFull(Context context, long posId, ADCallBack callBack) {
        // posId picks the KsAdSDK placement. Dismissing the ad page is reported as onClose, like
        // the primary SDK's close.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(new KsScene.Builder(posId).build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                callBack.onClose();
            }

            @Override
            public void onFullScreenVideoAdLoad(KsFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        callBack.onClick();
                    }

                    @Override
                    public void onPageDismiss() {
                        callBack.onClose();
                    }
                });
                ad.showFullScreenVideoAd((Activity) context);
            }
        });
    }
}
