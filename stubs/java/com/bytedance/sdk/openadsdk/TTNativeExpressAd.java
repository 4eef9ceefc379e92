// Stand-in for the CSJ (Pangle) ad SDK's express (info-flow) ad (never loaded by the stand-in).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {

    View getExpressAdView();
}
