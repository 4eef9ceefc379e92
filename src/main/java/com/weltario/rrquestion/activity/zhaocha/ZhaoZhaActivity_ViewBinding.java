/*
 * Binds ZhaoZhaActivity's views and click handler by resource id. The constructor looks each
 * required view up under the given root, writes it into the activity's fields and, for six of
 * them, sets a debouncing click listener that forwards to target.onClick. It keeps its own
 * references to those six clickable views so unbind can detach their listeners. unbind clears the
 * activity fields and the listeners and may run only once.
 */
package com.weltario.rrquestion.activity.zhaocha;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.widget.finddiff.DiffImageView;

public class ZhaoZhaActivity_ViewBinding implements Unbinder {
    private ZhaoZhaActivity target;

    /**
     * Kept only so unbind can detach these listeners. The back and share views have no matching
     * activity field.
     */
    private View tvMoneyView;
    private View tvNextView;
    private View tvOneTipView;
    private View tvTipAnswerView;
    private View backView;
    private View shareView;

    public ZhaoZhaActivity_ViewBinding(ZhaoZhaActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public ZhaoZhaActivity_ViewBinding(final ZhaoZhaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, so a layout without any of
        // these views fails at bind time. The description string names the field and method for
        // that error.
        view = Utils.findRequiredView(source, R.id.activity_guess_idiom_tvMoney, "field 'tvMoney' and method 'onClick'");
        target.tvMoney = Utils.castView(view, R.id.activity_guess_idiom_tvMoney, "field 'tvMoney'", TextView.class);
        tvMoneyView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_zhaocha_tvNext, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.activity_zhaocha_tvNext, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three are bound as fields only and get no click listener.
        target.dfvTop = Utils.findRequiredViewAsType(source, R.id.activity_zhaocha_iv_dfvTop, "field 'dfvTop'", DiffImageView.class);
        target.dfvBottom = Utils.findRequiredViewAsType(source, R.id.activity_zhaocha_iv_dfvBottom, "field 'dfvBottom'", DiffImageView.class);
        target.tvCheckPoint = Utils.findRequiredViewAsType(source, R.id.activity_zhaocha_tvCheckPoint, "field 'tvCheckPoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_zhaocha_tvOneTip, "field 'tvOneTip' and method 'onClick'");
        target.tvOneTip = Utils.castView(view, R.id.activity_zhaocha_tvOneTip, "field 'tvOneTip'", TextView.class);
        tvOneTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_zhaocha_tvTipAnswer, "field 'tvTipAnswer' and method 'onClick'");
        target.tvTipAnswer = Utils.castView(view, R.id.activity_zhaocha_tvTipAnswer, "field 'tvTipAnswer'", TextView.class);
        tvTipAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_zhaocha_ivBack, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_zhaocha_tvShare, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZhaoZhaActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.tvNext = null;
        target.dfvTop = null;
        target.dfvBottom = null;
        target.tvCheckPoint = null;
        target.tvOneTip = null;
        target.tvTipAnswer = null;

        // Detaching the listeners keeps the views from holding the activity through the anonymous
        // listeners.
        tvMoneyView.setOnClickListener(null);
        tvMoneyView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvOneTipView.setOnClickListener(null);
        tvOneTipView = null;
        tvTipAnswerView.setOnClickListener(null);
        tvTipAnswerView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
