/*
 * Fills QuestionRankingNFragment's view fields from a view tree and keeps the binding state needed
 * to undo that later. The constructor first resolves every display field by id, then looks up the
 * three llLike views, stores them in this object's own fields and gives each a debouncing
 * listener. unbind() must follow the constructor, and only once. It drops the target, nulls every
 * field it set, then detaches the three listeners, so the views no longer reach the fragment.
 */
package com.weltario.rrquestion.fragment.ranking;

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
 * Binds fragment_ranking_common_n to QuestionRankingNFragment's fields and routes the podium like taps to onViewClicked.
 */
public class QuestionRankingNFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), and null afterwards; that null is how a second unbind() is detected.
   */
  private QuestionRankingNFragment target;

  /**
   * The like views are kept only so unbind() can remove their listeners; they are not among the
   * target's bound fields.
   */
  private View view_frag_muyu_ranking_one_llLike;

  private View view_frag_muyu_ranking_two_llLike;

  private View view_frag_muyu_ranking_three_llLike;

  public QuestionRankingNFragment_ViewBinding(final QuestionRankingNFragment target, View source) {
    this.target = target;

    // Reused as a scratch reference for each of the three clickable lookups below.
    View view;
    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_list_srl, "field 'mSrlView'", SmartRefreshLayout.class);
    target.rankingOnefl = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_fl, "field 'rankingOnefl'", FrameLayout.class);
    target.rankingOnetvStep = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_tvStep, "field 'rankingOnetvStep'", TextView.class);
    target.rankingOneIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_one, "field 'rankingOneIvHeadimg'", CircleImageView.class);
    target.rankingOneIvHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_one_iv_huangGuan, "field 'rankingOneIvHuangGuan'", ImageView.class);
    target.rankingOnetvName = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_tvName, "field 'rankingOnetvName'", TextView.class);
    target.rankingOneivLike = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_ivLike, "field 'rankingOneivLike'", ImageView.class);
    target.rankingOnetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_one_tvLikeNumber, "field 'rankingOnetvLikeNumber'", TextView.class);
    target.rankingTwofl = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_fl, "field 'rankingTwofl'", FrameLayout.class);
    target.rankingTwotvStep = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_tvStep, "field 'rankingTwotvStep'", TextView.class);
    target.rankingTwoIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_two, "field 'rankingTwoIvHeadimg'", CircleImageView.class);
    target.rankingTwoIvHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_two_iv_huangGuan, "field 'rankingTwoIvHuangGuan'", ImageView.class);
    target.rankingTwotvName = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_tvName, "field 'rankingTwotvName'", TextView.class);
    target.rankingTwoivLike = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_ivLike, "field 'rankingTwoivLike'", ImageView.class);
    target.rankingTwotvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_two_tvLikeNumber, "field 'rankingTwotvLikeNumber'", TextView.class);
    target.rankingThreefl = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_fl, "field 'rankingThreefl'", FrameLayout.class);
    target.rankingThreetvName = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_tvName, "field 'rankingThreetvName'", TextView.class);
    target.rankingThreeivLike = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_ivLike, "field 'rankingThreeivLike'", ImageView.class);
    target.rankingThreetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_tvLikeNumber, "field 'rankingThreetvLikeNumber'", TextView.class);
    target.rankingThreetvStep = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_three_tvStep, "field 'rankingThreetvStep'", TextView.class);
    target.rankingThreeIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_three, "field 'rankingThreeIvHeadimg'", CircleImageView.class);
    target.rankingThreeIvHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_iv_headImg_three_iv_huangGuan, "field 'rankingThreeIvHuangGuan'", ImageView.class);
    target.rvTodayRanking = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_rv_todayRanking, "field 'rvTodayRanking'", RecyclerView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.frag_muyu_ranking_tvNo, "field 'tvNo'", TextView.class);
    // Described as method 'onViewClicked' rather than a field, because this view is needed only to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.frag_muyu_ranking_one_llLike, "method 'onViewClicked'");
    view_frag_muyu_ranking_one_llLike = view;
    // The debouncing listener ignores repeated taps until it re-enables itself on the next
    // main-thread pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked has to tell the three like buttons apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    // Second-place like button, wired the same way as the first.
    view = Utils.findRequiredView(source, R.id.frag_muyu_ranking_two_llLike, "method 'onViewClicked'");
    view_frag_muyu_ranking_two_llLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third-place like button, wired the same way again.
    view = Utils.findRequiredView(source, R.id.frag_muyu_ranking_three_llLike, "method 'onViewClicked'");
    view_frag_muyu_ranking_three_llLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled first while the fragment's fields are still
    // reachable through it.
    QuestionRankingNFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, so the fragment stops holding views of a layout
    // that is being torn down.
    target.mSrlView = null;
    target.rankingOnefl = null;
    target.rankingOnetvStep = null;
    target.rankingOneIvHeadimg = null;
    target.rankingOneIvHuangGuan = null;
    target.rankingOnetvName = null;
    target.rankingOneivLike = null;
    target.rankingOnetvLikeNumber = null;
    target.rankingTwofl = null;
    target.rankingTwotvStep = null;
    target.rankingTwoIvHeadimg = null;
    target.rankingTwoIvHuangGuan = null;
    target.rankingTwotvName = null;
    target.rankingTwoivLike = null;
    target.rankingTwotvLikeNumber = null;
    target.rankingThreefl = null;
    target.rankingThreetvName = null;
    target.rankingThreeivLike = null;
    target.rankingThreetvLikeNumber = null;
    target.rankingThreetvStep = null;
    target.rankingThreeIvHeadimg = null;
    target.rankingThreeIvHuangGuan = null;
    target.rvTodayRanking = null;
    target.tvNo = null;

    // Listeners are removed before the references are dropped; each anonymous listener holds the
    // fragment, so leaving them would keep it reachable from the views.
    view_frag_muyu_ranking_one_llLike.setOnClickListener(null);
    view_frag_muyu_ranking_one_llLike = null;
    view_frag_muyu_ranking_two_llLike.setOnClickListener(null);
    view_frag_muyu_ranking_two_llLike = null;
    view_frag_muyu_ranking_three_llLike.setOnClickListener(null);
    view_frag_muyu_ranking_three_llLike = null;
  }
}
