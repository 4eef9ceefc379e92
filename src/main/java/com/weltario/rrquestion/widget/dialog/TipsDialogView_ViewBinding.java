/*
 * Binds TipsDialogView's submit and content text views from a source view and routes submit clicks
 * to target.onClick. unbind reverses this and may be called only once.
 */
package com.weltario.rrquestion.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class TipsDialogView_ViewBinding implements Unbinder {
  private TipsDialogView target;

  private View view_layout_tip_dialog_commit;

  public TipsDialogView_ViewBinding(TipsDialogView target) {
    // The dialog view itself serves as the view tree that is searched for the ids.
    this(target, target);
  }

  public TipsDialogView_ViewBinding(final TipsDialogView target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is absent, so a layout without the button fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.layout_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    view_layout_tip_dialog_commit = view;
    // Drops further clicks on any debounced view until the main thread runs the re-enable step it
    // posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_tip_dialog_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TipsDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.tvContent = null;

    view_layout_tip_dialog_commit.setOnClickListener(null);
    view_layout_tip_dialog_commit = null;
  }
}
