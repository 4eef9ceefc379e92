// Stand-in for the Kuaishou ad SDK's full-screen video ad (never loaded by the stand-in).
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();
    }
}
