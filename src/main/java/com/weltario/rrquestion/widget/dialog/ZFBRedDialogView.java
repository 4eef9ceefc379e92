/*
 * Centered popup with one close button that dismisses it and then calls the listener's exit, if a
 * listener is set.
 */
package com.weltario.rrquestion.widget.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.rrquestion.R;

/**
 * 支付宝红包弹窗：关闭时先 dismiss，再回调 exit
 */
public class ZFBRedDialogView extends CenterPopupView {
    private ClickListener clickListener;

    public ZFBRedDialogView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_zfb_red_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.layout_zfb_red_dialog_close).setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) {
                clickListener.exit();
            }
        });
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type rather than overriding it,
     * so a plain View.OnClickListener goes to the View method instead.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void exit();
    }
}
