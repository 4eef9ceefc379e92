/*
 * Looks up GuessIdiomActivity's views in a root view, stores five of them in the activity's fields
 * and sends clicks on five views to the activity's single onClick method. Each clickable view is
 * also kept in a private field of this object, because unbind needs those references to detach the
 * listeners after it has cleared the activity's fields. Construction must come after the
 * activity's layout is set, and unbind may run only once, since a second call throws.
 */
package com.weltario.rrquestion.activity.idiom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

/**{@link com.weltario.rrquestion.activity.idiom.GuessIdiomActivity}
 */
public class GuessIdiomActivity_ViewBinding implements Unbinder {
    private GuessIdiomActivity target;

    public GuessIdiomActivity_ViewBinding(GuessIdiomActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public GuessIdiomActivity_ViewBinding(final GuessIdiomActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the description when the id is
        // absent, and castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.activity_guess_idiom_tvMoney, "field 'tvMoney' and method 'onClick'");
        target.tvMoney = Utils.castView(view, R.id.activity_guess_idiom_tvMoney, "field 'tvMoney'", TextView.class);
        view2131296598 = view;
        // Every click listener here is a DebouncingOnClickListener, which drops further clicks
        // until the current one is handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that are only fields, not click targets, are found and cast in one step and need
        // no retained reference.
        target.tvCheckPoint = Utils.findRequiredViewAsType(source, R.id.act_guess_idiom_tvCheckPoint, "field 'tvCheckPoint'", TextView.class);
        target.ivIdiomPic = Utils.findRequiredViewAsType(source, R.id.act_guess_idiom_iv_idiomPic, "field 'ivIdiomPic'", ImageView.class);
        target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.act_guess_idiom_rvaAnswer, "field 'rvAnswer'", RecyclerView.class);
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.act_guess_idiom_rvOptions, "field 'rvOptions'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.act_guess_idiom_tvOneTip, "method 'onClick'");
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_guess_idiom_tvTipAnswer, "method 'onClick'");
        view2131296366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_guess_idiom_ivBack, "method 'onClick'");
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_guess_tvShare, "method 'onClick'");
        view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuessIdiomActivity target = this.target;
        // Clearing target first makes any later unbind fail here instead of touching fields that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tvCheckPoint = null;
        target.ivIdiomPic = null;
        target.rvAnswer = null;
        target.rvOptions = null;

        // Listeners are removed through the retained views, not through the activity's fields,
        // which are already null at this point.
        view2131296598.setOnClickListener(null);
        view2131296598 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296366.setOnClickListener(null);
        view2131296366 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296367.setOnClickListener(null);
        view2131296367 = null;
    }

    /**
     * Click targets kept by the constructor for unbind; all five are null after unbind.
     */
    private View view2131296360;

    private View view2131296365;

    private View view2131296366;

    private View view2131296367;

    private View view2131296598;
}
