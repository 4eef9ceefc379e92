// Stand-in for the CSJ (Pangle) ad SDK's manager: every splash load answers "no ad".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener, timeout) -> listener.onSplashLoadFail(new CSJAdError(-1, "no ad"));
    }
}
