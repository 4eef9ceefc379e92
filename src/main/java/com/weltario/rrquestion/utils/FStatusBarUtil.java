/*
 * Makes an activity's status bar transparent and lets its layout extend underneath, so top views
 * draw beneath the status bar.
 */
package com.weltario.rrquestion.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 沉浸式状态栏
 */
public class FStatusBarUtil {

    /**
     * 状态栏透明，内容延伸到状态栏下（调用方都不需要下移的 View）
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the whole flag set, so flags set earlier are cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
