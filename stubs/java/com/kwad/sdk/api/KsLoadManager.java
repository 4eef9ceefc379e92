// Stand-in for the Kuaishou ad SDK's load manager.
package com.kwad.sdk.api;

/**
 * KsAdSDK's stub manager answers both loads only through onError.
 */
public interface KsLoadManager {

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(KsFullScreenVideoAd ad);
    }
}
