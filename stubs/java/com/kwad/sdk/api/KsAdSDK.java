// Stand-in for the Kuaishou ad SDK: init and start succeed, every ad load answers "no ad".
package com.kwad.sdk.api;

import android.content.Context;

/**
 * Init and start succeed at once; every ad load fails with -1 instead of fetching one.
 */
public class KsAdSDK {
    private static SdkConfig sConfig;

    public static void init(Context context, SdkConfig config) {
        sConfig = config;
        if (config.initCallback != null) {
            config.initCallback.onSuccess();
        }
    }

    public static void start() {
        if (sConfig != null && sConfig.startCallback != null) {
            sConfig.startCallback.onSuccess();
        }
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager() {
            @Override
            public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
                listener.onError(-1, "no ad");
            }

            @Override
            public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
                listener.onError(-1, "no ad");
            }
        };
    }
}
