/*
 * Binds the checkpoint page's views and clicks. The constructor looks up each view by ID in the
 * source view and casts it into the activity's package-visible fields. It also sends clicks on the
 * new-checkpoint text and the back button to onClick through debouncing listeners. unbind undoes
 * this once, clearing the fields and listeners.
 */
package com.weltario.rrquestion.activity.zhaocha;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;

public class ZhaoChaCheckpointsActivity_ViewBinding implements Unbinder {
  private ZhaoChaCheckpointsActivity target;

  /**
   * Keeps the tvNewCheckpoint view so that unbind can detach its listener.
   */
  private View view7f09018e;

  /**
   * Keeps the back button view, which has no field in the activity, for the same reason.
   */
  private View view7f09018b;

  public ZhaoChaCheckpointsActivity_ViewBinding(ZhaoChaCheckpointsActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ZhaoChaCheckpointsActivity_ViewBinding(final ZhaoChaCheckpointsActivity target,
      View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_zhaocha_checkpoints_srl_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvCheckpoint = Utils.findRequiredViewAsType(source, R.id.activity_zhaocha_checkpoints_rvCheckpoint, "field 'rvCheckpoint'", RecyclerView.class);
    // Found as a plain View first, because one lookup feeds both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_zhaocha_checkpoints_tvNewCheckpoint, "field 'tvNewCheckpoint' and method 'onClick'");
    target.tvNewCheckpoint = Utils.castView(view, R.id.activity_zhaocha_checkpoints_tvNewCheckpoint, "field 'tvNewCheckpoint'", TextView.class);
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Required even though no field holds it, so a layout without this ID fails to bind.
    view = Utils.findRequiredView(source, R.id.activity_zhaocha_checkpoints_ivBack, "method 'onClick'");
    view7f09018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZhaoChaCheckpointsActivity target = this.target;
    // A second unbind throws instead of running on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvCheckpoint = null;
    target.tvNewCheckpoint = null;

    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
  }
}
