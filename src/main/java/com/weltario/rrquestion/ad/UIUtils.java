/*
 * Detaches a view from its ViewGroup parent; a null view or a parent that is not a ViewGroup is
 * left alone.
 */
package com.weltario.rrquestion.ad;

import android.view.View;
import android.view.ViewGroup;

public class UIUtils {

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
