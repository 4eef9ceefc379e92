// Stand-in for XPopup's BasePopupView: a dimmed full-screen layer over the activity's content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows without animation and ignores enableDrag and isDismissOnBackPressed, so back presses leave
 * it open, unlike XPopup; taps outside the content dismiss it.
 */
public abstract class BasePopupView extends FrameLayout {
    protected PopupInfo popupInfo = new PopupInfo();
    int gravity = Gravity.CENTER;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        // 点到内容以外的地方
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public BasePopupView show() {
        if (getChildCount() == 0) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) impl.getLayoutParams()).gravity = gravity;
            impl.setClickable(true);
            addView(impl);
            onCreate();
        }
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
