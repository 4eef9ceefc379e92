// Stand-in for the GDT (Tencent) ad SDK: start succeeds once initialised.
package com.qq.e.comm.managers;

import android.content.Context;

/**
 * initWithoutStart ignores its app id and only lets start then succeed.
 */
public class GDTAdSdk {
    private static boolean sInit;

    public static void initWithoutStart(Context context, String appId) {
        sInit = true;
    }

    public static void start(OnStartListener listener) {
        if (sInit) {
            listener.onStartSuccess();
        } else {
            listener.onStartFailed(new IllegalStateException("initWithoutStart not called"));
        }
    }

    public interface OnStartListener {
        void onStartFailed(Exception e);

        void onStartSuccess();
    }
}
