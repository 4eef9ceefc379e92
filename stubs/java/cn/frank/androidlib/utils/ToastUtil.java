// Stand-in for the author's base library: toasts in the middle of the screen.
package cn.frank.androidlib.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showMidleToast(String msg) {
        Toast toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
