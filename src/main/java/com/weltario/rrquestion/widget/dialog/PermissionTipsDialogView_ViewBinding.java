/*
 * Attaches PermissionTipsDialogView's fields to views found by id in its layout and routes clicks
 * on the agree, cancel, agreement and privacy views to its onClick. Each click handler is a
 * debouncing listener, and the four clickable views are held here so that unbind can detach them.
 */
package com.weltario.rrquestion.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class PermissionTipsDialogView_ViewBinding implements Unbinder {
  private PermissionTipsDialogView target;

  private View view2131296878;

  private View view2131296879;

  private View view2131296880;

  private View view2131296881;

  public PermissionTipsDialogView_ViewBinding(PermissionTipsDialogView target) {
    // The dialog is both the target and the view searched, so every id below must be inside its
    // own layout.
    this(target, target);
  }

  public PermissionTipsDialogView_ViewBinding(final PermissionTipsDialogView target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is looked up once, cast to the field's type,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree'", LinearLayout.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are fields only; findRequiredViewAsType throws if the id is absent or the
    // view has a different type.
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Cancel and the two link views have no field in the dialog, so this binder's references are
    // the only handle used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_cancel, "method 'onClick'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_Agreement, "method 'onClick'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_yisi, "method 'onClick'");
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionTipsDialogView target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.checkBox3 = null;
    target.checkBox2 = null;
    target.textView3 = null;
    target.tvDes = null;

    // Clearing each listener removes the anonymous handler, which holds the dialog, from the view.
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
  }
}
