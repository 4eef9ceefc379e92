// Stand-in for the CSJ (Pangle) ad SDK's entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    /**
     * Init always succeeds.
     */
    public static void init(Context context) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
