/*
 * Shows a short toast centred on screen, using a white-on-colour TextView instead of the
 * platform's default toast look.
 */
package com.weltario.rrquestion.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 居中的提示：成功为绿色，其它为深灰色
 */
public class CustomerToast {

    public static void showToast(Context context, String msg, boolean success) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setText(msg);
        view.setTextColor(Color.WHITE);
        // These padding values are raw pixels, not dp, so the box looks smaller on denser screens.
        view.setPadding(40, 24, 40, 24);
        view.setBackgroundColor(success ? 0xE02E9E5B : 0xE0333333);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
