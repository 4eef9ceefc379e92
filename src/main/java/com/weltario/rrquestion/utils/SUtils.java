/*
 * Ad switch that returns true on every call, checking nothing.
 */
package com.weltario.rrquestion.utils;

public class SUtils {

    /**
     * 全局广告开关，此版本不再额外限制
     */
    public static boolean isCanAd() {
        return true;
    }
}
