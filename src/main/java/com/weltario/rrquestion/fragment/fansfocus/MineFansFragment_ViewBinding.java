/*
 * Butter Knife binding for MineFansFragment. The constructor finds the refresh layout, the
 * RecyclerView and the empty-state RelativeLayout by id and assigns them to the fragment's fields,
 * failing if any id is absent; unbind sets all three fields back to null.
 */
package com.weltario.rrquestion.fragment.fansfocus;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;

public class MineFansFragment_ViewBinding implements Unbinder {
  private MineFansFragment target;

  public MineFansFragment_ViewBinding(MineFansFragment target, View source) {
    this.target = target;

    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_team_people_audit_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.frag_team_people_audit_rv_team, "field 'rvTeam'", RecyclerView.class);
    target.rlNo = Utils.findRequiredViewAsType(source, R.id.frag_team_people_audit_rl_no, "field 'rlNo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFansFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlView = null;
    target.rvTeam = null;
    target.rlNo = null;
  }
}
