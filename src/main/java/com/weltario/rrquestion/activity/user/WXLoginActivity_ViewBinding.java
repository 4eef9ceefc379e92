/*
 * Connects the WeChat login layout to WXLoginActivity. It binds one checkbox field and five click
 * sources, all forwarding to onClicked, which switches on the view id. Each clickable view is
 * stored so that unbind can detach its listener. Nulling target makes a second unbind throw.
 */
package com.weltario.rrquestion.activity.user;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class WXLoginActivity_ViewBinding implements Unbinder {
  private WXLoginActivity target;

  private View view7f090125;

  private View view7f090124;

  private View view7f090126;

  private View view7f090123;

  private View view7f090127;

  /**
   * Looks views up under the window's decor view, so the layout must already be set.
   */
  public WXLoginActivity_ViewBinding(WXLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXLoginActivity_ViewBinding(final WXLoginActivity target, View source) {
    this.target = target;

    View view;
    // The checkbox is bound before any listener exists, because the login branch of onClicked
    // reads it.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.act_wx_login_cb_agree, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.act_wx_login_phone_login, "method 'onClicked'");
    view7f090125 = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap on a source calls
    // onClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_wx_login_ll, "method 'onClicked'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_wx_login_xy, "method 'onClicked'");
    view7f090126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_wx_login_iv_close, "method 'onClicked'");
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_wx_login_yinsi, "method 'onClicked'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WXLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    // Removing each listener drops the listener's reference to target, and nulling the field
    // releases the view.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090126.setOnClickListener(null);
    view7f090126 = null;
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
  }
}
