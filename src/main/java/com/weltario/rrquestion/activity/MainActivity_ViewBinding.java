/*
 * Finds MainActivity's two tab views, stores them in its fields and sends their clicks to
 * onViewClicked through debounced listeners. unbind undoes this exactly once: it clears the fields
 * and listeners, and a second call throws.
 */
package com.weltario.rrquestion.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View view_tab_index;

    private View view_tab_mine;

    /**
     * Uses the window's decor view as the root for the id lookups.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.act_main_tab_index, "field 'tabIndex' and method 'onViewClicked'");
        target.tabIndex = view;
        view_tab_index = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_main_tab_mine, "field 'tabMine' and method 'onViewClicked'");
        target.tabMine = view;
        view_tab_mine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabIndex = null;
        target.tabMine = null;

        view_tab_index.setOnClickListener(null);
        view_tab_index = null;
        view_tab_mine.setOnClickListener(null);
        view_tab_mine = null;
    }
}
