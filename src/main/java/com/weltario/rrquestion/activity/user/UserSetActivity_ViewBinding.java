/*
 * Connects the user settings layout to UserSetActivity. The constructor fills fourteen display
 * fields and wires eighteen views so that each click goes to the activity's single onViewClicked
 * handler. A required view that is missing or of the wrong type causes an exception naming the
 * field or method. Each clickable view is kept in its own field so that unbind can detach its
 * listener. target is kept so that unbind can null the activity's fields and can tell when it has
 * already run. Create the binding once after the layout is set, and call unbind once when the
 * activity is torn down.
 */
package com.weltario.rrquestion.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.weltario.rrquestion.R;

public class UserSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private UserSetActivity target;

  /**
   * This and each View field below hold one click source, so that unbind can remove its listener.
   * The activity has no field for most of these views.
   */
  private View view7f0900dc;

  private View view7f0900e1;

  private View view7f0900e3;

  private View view7f0900f5;

  private View view7f0900eb;

  private View view7f0900ec;

  private View view7f0900db;

  private View view7f0900e4;

  private View view7f0900de;

  private View view7f0900df;

  private View view7f0900e6;

  private View view7f0900da;

  private View view7f0900ea;

  private View view7f0900dd;

  private View view7f0900e7;

  private View view7f0900e5;

  private View view7f0900e9;

  private View view7f0900d9;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every lookup fails.
   */
  public UserSetActivity_ViewBinding(UserSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous listeners below can call back into it.
   */
  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup casts to the declared widget type. The quoted text appears only in the exception
    // raised when the id is absent or the type does not match.
    target.civHeadImg = Utils.findRequiredViewAsType(source, R.id.act_user_set_civ_headImg, "field 'civHeadImg'", CircleImageView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_fansNumber, "field 'tvFansNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_likeNumber, "field 'tvLikeNumber'", TextView.class);
    target.tvFocusNumber = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_focusNumber, "field 'tvFocusNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_des, "field 'tvDes'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_id, "field 'tvId'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_updateVersion, "field 'tvVersion'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_city, "field 'tvCity'", TextView.class);
    target.switchMusic = Utils.findRequiredViewAsType(source, R.id.act_user_set_switch_music, "field 'switchMusic'", Switch.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_sex, "field 'tvSex'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_weight, "field 'tvWeight'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_age, "field 'tvAge'", TextView.class);
    // ll_guanzhu is bound as a field only and gets no listener here, so clicks on it never reach
    // onViewClicked.
    target.ll_guanzhu = Utils.findRequiredViewAsType(source, R.id.act_user_set_ll_guanzhu, "field 'll_guanzhu'", LinearLayout.class);
    // ll_city is both a field and a click source. It is looked up once and then cast, instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_city, "field 'll_city' and method 'onViewClicked'");
    target.ll_city = Utils.castView(view, R.id.act_user_set_ll_city, "field 'll_city'", LinearLayout.class);
    view7f0900dc = view;
    // The debouncing listener ignores further clicks until the main thread has processed the
    // previous one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so the activity must tell the sources
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // From here on the views are click sources only, so the binding holds the only reference to
    // them.
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_headImg, "method 'onViewClicked'");
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_name, "method 'onViewClicked'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logout entry is a TextView rather than a row, but it is wired the same way.
    view = Utils.findRequiredView(source, R.id.act_user_set_tv_logout, "method 'onViewClicked'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_xieyi, "method 'onViewClicked'");
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_yinsi, "method 'onViewClicked'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_cancellation, "method 'onViewClicked'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_officeKeFu, "method 'onViewClicked'");
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_fansNumber, "method 'onViewClicked'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_focusNumber, "method 'onViewClicked'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_sex, "method 'onViewClicked'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_age, "method 'onViewClicked'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_wxOffice, "method 'onViewClicked'");
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_des, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_thirdList, "method 'onViewClicked'");
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_peopleList, "method 'onViewClicked'");
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_weight, "method 'onViewClicked'");
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_set_ll_about, "method 'onViewClicked'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserSetActivity target = this.target;
    // A second unbind throws instead of doing nothing, so it must be called exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first releases the binding's hold on the activity before its fields are
    // emptied.
    this.target = null;

    // Nulls every field set in the constructor, including ll_city, so the activity stops
    // referencing the view tree after unbind.
    target.civHeadImg = null;
    target.tvFansNumber = null;
    target.tvLikeNumber = null;
    target.tvFocusNumber = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvId = null;
    target.tvVersion = null;
    target.tvCity = null;
    target.switchMusic = null;
    target.tvSex = null;
    target.tvWeight = null;
    target.tvAge = null;
    target.ll_guanzhu = null;
    target.ll_city = null;

    // Removing each listener breaks the chain from the view through the anonymous listener back to
    // target. Nulling the field afterwards also lets go of the view.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
