// Stand-in for the Kuaishou ad SDK's load manager.
package com.kwad.sdk.api;

public interface KsLoadManager {

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
