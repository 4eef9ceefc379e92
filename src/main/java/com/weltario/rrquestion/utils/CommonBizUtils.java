/*
 * Two UI helpers: a login gate that sends a signed-out user to the login screen, and a call that
 * hides the soft keyboard.
 */
package com.weltario.rrquestion.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weltario.rrquestion.activity.user.WXLoginActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;

public class CommonBizUtils {

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean isLogin(Context context) {
        if (UserDataCacheManager.getInstance().isLogin()) {
            return true;
        }
        WXLoginActivity.startActivity(context);
        return false;
    }

    public static void closeSoftInput(View view) {
        // Any view in the window works, since only its window token is used to find the keyboard
        // to hide.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
