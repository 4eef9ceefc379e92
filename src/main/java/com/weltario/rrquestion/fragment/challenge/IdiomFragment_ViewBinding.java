/*
 * Links IdiomFragment's three view fields to views in the inflated layout: the constructor looks
 * up each id in source and assigns it as the required type, and unbind sets the fields back to
 * null. unbind works once, because it nulls target, so a second call throws IllegalStateException.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class IdiomFragment_ViewBinding implements Unbinder {
  private IdiomFragment target;

  public IdiomFragment_ViewBinding(IdiomFragment target, View source) {
    this.target = target;


    // ButterKnife throws, naming the quoted field, when the id is missing from source or has
    // another type.
    target.ivIdiomPic = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_iv_idiomPic, "field 'ivIdiomPic'", ImageView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_rvaAnswer, "field 'rvAnswer'", RecyclerView.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.frag_guess_idiom_rvOptions, "field 'rvOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IdiomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdiomPic = null;
    target.rvAnswer = null;
    target.rvOptions = null;
  }
}
