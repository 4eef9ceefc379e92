/*
 * Connects PermissionDialogView's text view fields to its layout and sends both button clicks to
 * the dialog's onClick. The constructor looks up the cancel, commit and content views by id and
 * stores them into the dialog's fields, and unbind clears those fields and the listeners it set.
 */
package com.weltario.rrquestion.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class PermissionDialogView_ViewBinding implements Unbinder {
  private PermissionDialogView target;

  /**
   * Kept so that unbind can remove the click listener set on the cancel view.
   */
  private View view2131298064;

  private View view2131298065;

  public PermissionDialogView_ViewBinding(PermissionDialogView target) {
    // Uses the dialog itself as the root to search, so every id below must exist in the dialog's
    // own view tree.
    this(target, target);
  }

  public PermissionDialogView_ViewBinding(final PermissionDialogView target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception thrown when the id is absent, so a layout
    // without this view fails here at bind time rather than later on a click.
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
    view2131298064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    view2131298065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_high_praise_tip_dialog_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialogView target = this.target;
    // A second unbind throws instead of doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    view2131298064.setOnClickListener(null);
    view2131298064 = null;
    view2131298065.setOnClickListener(null);
    view2131298065 = null;
  }
}
