/*
 * Binds BaikeCheckpointsActivity's refresh layout, grid and header text by view id under a root
 * view, and routes clicks on the header text and the back icon to the activity's onClick. Each
 * click listener is a DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind
 * clears the fields and removes both listeners, and it may be called only once.
 */
package com.weltario.rrquestion.activity.baike;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;

public class BaikeCheckpointsActivity_ViewBinding implements Unbinder {
  private BaikeCheckpointsActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewTvNewCheckpoint;

  private View viewIvBack;

  public BaikeCheckpointsActivity_ViewBinding(BaikeCheckpointsActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BaikeCheckpointsActivity_ViewBinding(final BaikeCheckpointsActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_baike_checkpoints_srl_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvCheckpoint = Utils.findRequiredViewAsType(source, R.id.activity_baike_checkpoints_rvCheckpoint, "field 'rvCheckpoint'", RecyclerView.class);
    // Required lookup: a missing view throws IllegalStateException, and the description names what
    // needed it.
    view = Utils.findRequiredView(source, R.id.activity_baike_checkpoints_tvNewCheckpoint, "field 'tvNewCheckpoint' and method 'onClick'");
    target.tvNewCheckpoint = Utils.castView(view, R.id.activity_baike_checkpoints_tvNewCheckpoint, "field 'tvNewCheckpoint'", TextView.class);
    viewTvNewCheckpoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back icon is looked up only to attach its click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.activity_baike_checkpoints_ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BaikeCheckpointsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvCheckpoint = null;
    target.tvNewCheckpoint = null;

    // Removes the listeners so they no longer call into the released activity.
    viewTvNewCheckpoint.setOnClickListener(null);
    viewTvNewCheckpoint = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
