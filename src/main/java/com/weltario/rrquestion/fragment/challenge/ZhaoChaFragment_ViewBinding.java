/*
 * Butter Knife binding for ZhaoChaFragment. The constructor looks up both DiffImageView ids in the
 * inflated layout and assigns them to dfvTop and dfvBottom, and it fails if either id is missing;
 * unbind nulls both fields.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.widget.finddiff.DiffImageView;

public class ZhaoChaFragment_ViewBinding implements Unbinder {
  private ZhaoChaFragment target;

  public ZhaoChaFragment_ViewBinding(ZhaoChaFragment target, View source) {
    this.target = target;

    target.dfvTop = Utils.findRequiredViewAsType(source, R.id.frag_zhaocha_iv_dfvTop, "field 'dfvTop'", DiffImageView.class);
    target.dfvBottom = Utils.findRequiredViewAsType(source, R.id.frag_zhaocha_iv_dfvBottom, "field 'dfvBottom'", DiffImageView.class);
  }

  @Override
  public void unbind() {
    ZhaoChaFragment target = this.target;
    // The target is cleared on the first unbind, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dfvTop = null;
    target.dfvBottom = null;
  }
}
