/*
 * Attaches QuestionTipDialogView's title, content, both buttons and ad container to its layout,
 * and sends clicks on the two buttons and the close icon to the dialog's onClick. The three
 * clickable views are held in this binder so that unbind can remove their listeners after it
 * clears the dialog's fields.
 */
package com.weltario.rrquestion.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class QuestionTipDialogView_ViewBinding implements Unbinder {
  private QuestionTipDialogView target;

  private View view2131298094;

  private View view2131298095;

  private View view2131298097;

  public QuestionTipDialogView_ViewBinding(QuestionTipDialogView target) {
    // Searches the dialog's own view tree, so each id must belong to its layout.
    this(target, target);
  }

  public QuestionTipDialogView_ViewBinding(final QuestionTipDialogView target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, with the quoted field name in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.layout_question_tip_dialog_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_question_tip_dialog_tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_question_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_question_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    view2131298094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_question_tip_dialog_commitAd, "field 'tvSubmitAd' and method 'onClick'");
    target.tvSubmitAd = Utils.castView(view, R.id.layout_question_tip_dialog_commitAd, "field 'tvSubmitAd'", TextView.class);
    view2131298095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flAd = Utils.findRequiredViewAsType(source, R.id.layout_question_tip_dialog_fl_ad, "field 'flAd'", FrameLayout.class);
    // The close icon has no field in the dialog, so this binder's reference is the only one used
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_question_tip_dialog_ivClose, "method 'onClick'");
    view2131298097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionTipDialogView target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvSubmit = null;
    target.tvSubmitAd = null;
    target.flAd = null;

    // Clearing the listeners also removes the handlers that hold the dialog from these views.
    view2131298094.setOnClickListener(null);
    view2131298094 = null;
    view2131298095.setOnClickListener(null);
    view2131298095 = null;
    view2131298097.setOnClickListener(null);
    view2131298097 = null;
  }
}
