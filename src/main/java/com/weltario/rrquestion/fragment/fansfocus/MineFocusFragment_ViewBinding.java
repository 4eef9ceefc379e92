/*
 * Connects MineFocusFragment's three view fields to the frag_team_people_audit views under a given
 * root and later clears them. The constructor looks each view up in source and stores it on the
 * target. unbind() nulls the same fields and may run only once per binding.
 */
package com.weltario.rrquestion.fragment.fansfocus;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;

public class MineFocusFragment_ViewBinding implements Unbinder {
  private MineFocusFragment target;

  public MineFocusFragment_ViewBinding(MineFocusFragment target, View source) {
    this.target = target;

    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_team_people_audit_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.frag_team_people_audit_rv_team, "field 'rvTeam'", RecyclerView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.frag_team_people_audit_rl_no, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFocusFragment target = this.target;
    // A second unbind() lands here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.rvTeam = null;
    target.rlNo = null;
  }
}
