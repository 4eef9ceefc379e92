/*
 * Binds SplashRepeatActivity's ad container by finding its view id under the window's decor view,
 * and clears that field again on unbind.
 */
package com.weltario.rrquestion.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class SplashRepeatActivity_ViewBinding implements Unbinder {
    private SplashRepeatActivity target;

    public SplashRepeatActivity_ViewBinding(SplashRepeatActivity target) {
        // Uses the window's decor view as the root for the id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SplashRepeatActivity_ViewBinding(SplashRepeatActivity target, View source) {
        this.target = target;

        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.activity_two_splash_container_csj, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SplashRepeatActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSplashContainer = null;
    }
}
