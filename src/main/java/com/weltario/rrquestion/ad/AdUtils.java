/*
 * Logs a splash-ad click at info level and does nothing else.
 */
package com.weltario.rrquestion.ad;

import android.util.Log;

public class AdUtils {

    /**
     * 开屏广告被点击，广告 SDK 自己打开落地页，这里只记录
     */
    public static void openAd() {
        Log.i("AdUtils", "splash ad opened");
    }
}
