/*
 * Binds the activity's annotated views and click handler, and undoes that binding. The constructor
 * looks up each view in a given root, which is the window's decor view by default, fills the four
 * view fields and routes clicks on four views to target.onClick. unbind clears the fields and
 * listeners again and may run only once per binding.
 */
package com.weltario.rrquestion.activity.baike;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class BaikeQuestionActivity_ViewBinding implements Unbinder {
  private BaikeQuestionActivity target;

  /**
   * Kept so unbind can detach each listener; the money view is both a bound field and a click
   * source.
   */
  private View tvMoneyView;
  private View tipAnswerView;
  private View backView;
  private View shareView;

  public BaikeQuestionActivity_ViewBinding(BaikeQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaikeQuestionActivity_ViewBinding(final BaikeQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.activity_baike_question_tvMoney, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = Utils.castView(view, R.id.activity_baike_question_tvMoney, "field 'tvMoney'", TextView.class);
    tvMoneyView = view;
    // The debouncing listener lets fast repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCheckPoint = Utils.findRequiredViewAsType(source, R.id.activity_baike_question_tvCheckPoint, "field 'tvCheckPoint'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.activity_baike_question_tvQuestion, "field 'tvQuestion'", TextView.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.activity_baike_question_rvOptions, "field 'rvOptions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_baike_question_tvTipAnswer, "method 'onClick'");
    tipAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_baike_question_ivBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_baike_question_tvShare, "method 'onClick'");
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
    BaikeQuestionActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCheckPoint = null;
    target.tvQuestion = null;
    target.rvOptions = null;

    // Listeners are removed so the views no longer reach the activity through them.
    tvMoneyView.setOnClickListener(null);
    tvMoneyView = null;
    tipAnswerView.setOnClickListener(null);
    tipAnswerView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
