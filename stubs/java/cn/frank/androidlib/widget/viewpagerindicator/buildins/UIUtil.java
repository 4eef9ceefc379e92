// Stand-in for the author's base library: dp to pixels.
package cn.frank.androidlib.widget.viewpagerindicator.buildins;

import android.content.Context;

public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
