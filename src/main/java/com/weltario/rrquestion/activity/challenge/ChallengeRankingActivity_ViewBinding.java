/*
 * Binds ChallengeRankingActivity's indicator, pager and title fields to views by id and sends
 * back-icon clicks to onViewClicked through a debouncing listener. unbind nulls those fields and
 * removes the listener, and it can run only once.
 */
package com.weltario.rrquestion.activity.challenge;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerIndicator;

import com.weltario.rrquestion.R;

public class ChallengeRankingActivity_ViewBinding implements Unbinder {
  private ChallengeRankingActivity target;

  /**
   * Holds the back icon so unbind can clear its listener.
   */
  private View view2131296330;

  public ChallengeRankingActivity_ViewBinding(ChallengeRankingActivity target) {
    // Uses the window decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeRankingActivity_ViewBinding(final ChallengeRankingActivity target,
                                              View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view is of
    // another type.
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_challenge_ranking_vpIndicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_challenge_ranking_vp, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_challenge_ranking_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_challenge_ranking_iv_back, "method 'onViewClicked'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeRankingActivity target = this.target;
    // Bindings can be cleared once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerIndicator = null;
    target.mViewPager = null;
    target.tvTitle = null;

    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
