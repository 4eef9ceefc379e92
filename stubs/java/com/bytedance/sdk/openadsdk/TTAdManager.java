// Stand-in for the CSJ (Pangle) ad SDK's manager: every ad load answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Each load fails at once with code -1; the real SDK fetches an ad.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
                listener.onSplashLoadFail(new CSJAdError(-1, "no ad"));
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                listener.onError(-1, "no ad");
            }

            @Override
            public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(-1, "no ad");
            }
        };
    }
}
