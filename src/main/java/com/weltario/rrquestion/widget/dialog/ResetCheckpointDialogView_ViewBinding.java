/*
 * Attaches ResetCheckpointDialogView's cancel, confirm, content and ad-container fields to views
 * found by id, and sends both button clicks to its onClick; unbind reverses this.
 */
package com.weltario.rrquestion.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class ResetCheckpointDialogView_ViewBinding implements Unbinder {
  private ResetCheckpointDialogView target;

  private View view2131298100;

  private View view2131298101;

  public ResetCheckpointDialogView_ViewBinding(ResetCheckpointDialogView target) {
    // The dialog serves as its own search root.
    this(target, target);
  }

  public ResetCheckpointDialogView_ViewBinding(final ResetCheckpointDialogView target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, naming the field and the method in the message, so
    // the layout and the class must stay in step.
    view = Utils.findRequiredView(source, R.id.layout_reset_checkpoint_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_reset_checkpoint_dialog_cancel, "field 'tvCancel'", TextView.class);
    view2131298100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reset_checkpoint_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_reset_checkpoint_dialog_commit, "field 'tvSubmit'", TextView.class);
    view2131298101 = view;
    // A debouncing listener, so a second tap that arrives before the first has been handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_reset_checkpoint_dialog_content, "field 'tvContent'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.layout_reset_checkpoint_dialog_fl_ad, "field 'flAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ResetCheckpointDialogView target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;
    target.flAd = null;

    // Only the two clickable views need their listeners cleared; the content view and flAd never
    // got one.
    view2131298100.setOnClickListener(null);
    view2131298100 = null;
    view2131298101.setOnClickListener(null);
    view2131298101 = null;
  }
}
