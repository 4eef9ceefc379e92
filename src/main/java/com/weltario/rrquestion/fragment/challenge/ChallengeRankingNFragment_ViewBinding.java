/*
 * The constructor resolves every id under source, checks its type and writes it into the fragment,
 * throwing on the first id that is missing or of the wrong type. Only the three like areas receive
 * listeners: debouncing ones that pass the tapped view to target.onViewClicked. Those views are
 * kept in this class so unbind can detach them. unbind nulls all twenty-seven fragment fields and
 * the three listeners, and may run only once.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;

/**
 * Binds the podium and list views of fragment_ranking_common_n and routes the three podium like
 * taps to target.onViewClicked.
 */
public class ChallengeRankingNFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private ChallengeRankingNFragment target;

  /**
   * The three like areas have no fragment field, so these are the only references unbind can use
   * to detach them.
   */
  private View viewOneLlLike;

  private View viewTwoLlLike;

  private View viewThreeLlLike;

  /**
   * target is final because each click listener captures it.
   */
  public ChallengeRankingNFragment_ViewBinding(final ChallengeRankingNFragment target, View source) {
    this.target = target;

    View view;
    // The ids use a frag_muyu_ranking prefix while the fields carry generic names, so this binding
    // ties the fragment to that layout's ids.
    target.rvTodayRanking = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_rv_todayRanking, "field 'rvTodayRanking'", RecyclerView.class);
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_list_srl, "field 'mSrlView'", SmartRefreshLayout.class);
    // First place binds eight views: like icon, like count, name, head, frame, step, a Zuijia text
    // and crown.
    target.rankingOneivLike = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_ivLike, "field 'rankingOneivLike'", ImageView.class);
    target.rankingOnetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_tvLikeNumber, "field 'rankingOnetvLikeNumber'", TextView.class);
    target.rankingOnetvName = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_tvName, "field 'rankingOnetvName'", TextView.class);
    target.rankingOneIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_one, "field 'rankingOneIvHeadimg'", CircleImageView.class);
    target.rankingOnefl = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_fl, "field 'rankingOnefl'", FrameLayout.class);
    target.rankingOnetvStep = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_tvStep, "field 'rankingOnetvStep'", TextView.class);
    target.rankingOnetvZuijia = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_tvZuijia, "field 'rankingOnetvZuijia'", TextView.class);
    target.rankingOneIvHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_one_iv_huangGuan, "field 'rankingOneIvHuangGuan'", ImageView.class);
    // Second place mirrors the same eight views.
    target.rankingTwoivLike = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_ivLike, "field 'rankingTwoivLike'", ImageView.class);
    target.rankingTwotvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_tvLikeNumber, "field 'rankingTwotvLikeNumber'", TextView.class);
    target.rankingTwotvName = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_tvName, "field 'rankingTwotvName'", TextView.class);
    target.rankingTwoIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_two, "field 'rankingTwoIvHeadimg'", CircleImageView.class);
    target.rankingTwofl = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_fl, "field 'rankingTwofl'", FrameLayout.class);
    target.rankingTwotvStep = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_tvStep, "field 'rankingTwotvStep'", TextView.class);
    target.rankingTwotvZuijia = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_tvZuijia, "field 'rankingTwotvZuijia'", TextView.class);
    target.rankingTwoIvHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_two_iv_huangGuan, "field 'rankingTwoIvHuangGuan'", ImageView.class);
    // Third place does the same, so every place here includes a tvZuijia view.
    target.rankingThreeivLike = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_ivLike, "field 'rankingThreeivLike'", ImageView.class);
    target.rankingThreetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_tvLikeNumber, "field 'rankingThreetvLikeNumber'", TextView.class);
    target.rankingThreetvName = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_tvName, "field 'rankingThreetvName'", TextView.class);
    target.rankingThreeIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_three, "field 'rankingThreeIvHeadimg'", CircleImageView.class);
    target.rankingThreefl = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_fl, "field 'rankingThreefl'", FrameLayout.class);
    target.rankingThreetvStep = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_tvStep, "field 'rankingThreetvStep'", TextView.class);
    target.rankingThreetvZuijia = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_tvZuijia, "field 'rankingThreetvZuijia'", TextView.class);
    target.rankingThreeIvHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_three_iv_huangGuan, "field 'rankingThreeIvHuangGuan'", ImageView.class);
    // tvNo is the last field bound and gets no click handling.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_tvNo, "field 'tvNo'", TextView.class);
    // Tap source only: the view is stored for unbind but never written to the fragment.
    view = Utils.findRequiredView(source, R.id.frag_muyu_ranking_one_llLike, "method 'onViewClicked'");
    viewOneLlLike = view;
    // The debouncing listener drops a tap that arrives before the last debounced tap's posted
    // reset runs, so a rapid double tap on a like area calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three like areas share onViewClicked, which gets the tapped view as p0.
        target.onViewClicked(p0);
      }
    });
    // The second like area is wired the same way.
    view = Utils.findRequiredView(source, R.id.frag_muyu_ranking_two_llLike, "method 'onViewClicked'");
    viewTwoLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_muyu_ranking_three_llLike, "method 'onViewClicked'");
    viewThreeLlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the body can still clear the fragment.
    ChallengeRankingNFragment target = this.target;
    // Throws on a second call, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view from the fragment so the old hierarchy can be collected; later
    // reads of these fields see null.
    target.rvTodayRanking = null;
    target.mSrlView = null;
    target.rankingOneivLike = null;
    target.rankingOnetvLikeNumber = null;
    target.rankingOnetvName = null;
    target.rankingOneIvHeadimg = null;
    target.rankingOnefl = null;
    target.rankingOnetvStep = null;
    target.rankingOnetvZuijia = null;
    target.rankingOneIvHuangGuan = null;
    target.rankingTwoivLike = null;
    target.rankingTwotvLikeNumber = null;
    target.rankingTwotvName = null;
    target.rankingTwoIvHeadimg = null;
    target.rankingTwofl = null;
    target.rankingTwotvStep = null;
    target.rankingTwotvZuijia = null;
    target.rankingTwoIvHuangGuan = null;
    target.rankingThreeivLike = null;
    target.rankingThreetvLikeNumber = null;
    target.rankingThreetvName = null;
    target.rankingThreeIvHeadimg = null;
    target.rankingThreefl = null;
    target.rankingThreetvStep = null;
    target.rankingThreetvZuijia = null;
    target.rankingThreeIvHuangGuan = null;
    target.tvNo = null;

    // Detaching the listeners stops taps after unbind from reaching the fragment through the
    // captured target.
    viewOneLlLike.setOnClickListener(null);
    viewOneLlLike = null;
    viewTwoLlLike.setOnClickListener(null);
    viewTwoLlLike = null;
    viewThreeLlLike.setOnClickListener(null);
    viewThreeLlLike = null;
  }
}
