/*
 * Builds a DividerDecoration from resources: the size resource becomes whole pixels through
 * getDimensionPixelSize, and the color resource becomes an ARGB int through ContextCompat.
 */
package com.weltario.rrquestion.utils;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.weltario.rrquestion.widget.recy.DividerDecoration;

public class DividerUtil {

    /**
     * 间距为 size 尺寸、颜色为 color 的分隔
     */
    public static DividerDecoration linnerDivider(Context context, @DimenRes int size, @ColorRes int color) {
        return new DividerDecoration(context.getResources().getDimensionPixelSize(size), ContextCompat.getColor(context, color));
    }
}
