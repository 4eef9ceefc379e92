/*
 * Binds ChallengeActivity's pager and timer text to its fields by id and routes back-icon clicks
 * to onViewClicked through a debouncing listener; unbind reverses every assignment and can run
 * only once.
 */
package com.weltario.rrquestion.activity.challenge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.widget.NoScrollViewPager;

public class ChallengeActivity_ViewBinding implements Unbinder {
  private ChallengeActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131296329;

  public ChallengeActivity_ViewBinding(ChallengeActivity target) {
    // Looks views up in the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeActivity_ViewBinding(final ChallengeActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_challenge_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.act_challenge_tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_challenge_iv_back, "method 'onViewClicked'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvTime = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
