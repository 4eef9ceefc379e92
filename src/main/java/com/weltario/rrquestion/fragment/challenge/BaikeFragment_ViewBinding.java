/*
 * Binds the two views of BaikeFragment, the question text and the options list, by id from the
 * given root, and unbind nulls both fields. Each lookup throws if its id is missing or the view
 * has the wrong type.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class BaikeFragment_ViewBinding implements Unbinder {
  private BaikeFragment target;

  public BaikeFragment_ViewBinding(BaikeFragment target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.frag_challenge_baike_tvQuestion, "field 'tvQuestion'", TextView.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.frag_challenge_baike_rvOptions, "field 'rvOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaikeFragment target = this.target;
    // unbind may run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.rvOptions = null;
  }
}
