/*
 * Links SongFragment's play button and two lists from the inflated layout, and routes button
 * clicks to onViewClicked through ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeat clicks. ivPlayView keeps the button so that unbind can detach the listener after clearing
 * the fields. unbind works once; because target is nulled, a second call throws
 * IllegalStateException.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

public class SongFragment_ViewBinding implements Unbinder {
  private SongFragment target;

  private View ivPlayView;

  public SongFragment_ViewBinding(final SongFragment target, View source) {
    this.target = target;

    View view;
    // The button is found as a plain View first because the same view also receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.frag_guess_song_ivPlay, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.frag_guess_song_ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // target is final so the anonymous listener can forward each accepted click to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.frag_guess_song_rvaAnswer, "field 'rvAnswer'", RecyclerView.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.frag_guess_song_rvOptions, "field 'rvOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlay = null;
    target.rvAnswer = null;
    target.rvOptions = null;

    // Detaching the listener stops clicks from reaching a fragment whose bindings are cleared.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
