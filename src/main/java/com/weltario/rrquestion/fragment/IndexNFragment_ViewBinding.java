/*
 * Wires a fragment's views to its fields and click handling, and later undoes that wiring. The
 * constructor looks up each id under source, checks it against the field's declared type and
 * writes it into target. It throws as soon as an id is missing or the type differs, so a layout
 * change that drops or retypes a view fails on first bind. Clickable views get a debouncing
 * listener that calls target.onViewClicked with the tapped view, and they are kept in this class's
 * own fields. unbind may run only once: it nulls every bound fragment field, removes every stored
 * listener and drops its own references.
 */
package com.weltario.rrquestion.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;
import cn.frank.androidlib.widget.YLCircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.weltario.rrquestion.R;

/**
 * Binds frag_index_n to IndexNFragment's fields and routes its clicks to onViewClicked.
 */
public class IndexNFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here marks the binding as already
   * cleared.
   */
  private IndexNFragment target;

  /**
   * Eighteen clickable views are kept in view_ fields solely so unbind can detach them; thirteen
   * of them have no field on the fragment, so these are the only references to them here.
   */
  private View view_frag_index_music;

  private View view_frag_index_shixiang;

  private View view_frag_index_songzhufu;

  private View view_frag_index_yundong;

  private View view_frag_index_jizhang;

  private View view_frag_index_n_iv_headImg;

  private View view_frag_index_n_tvName;

  private View view_frag_index_n_tvLevel;

  private View view_frag_index_n_ll_todayRankingMore;

  private View view_frag_index_n_ivBaike;

  private View view_frag_index_n_ivGuanCha;

  private View view_frag_index_n_ivJiYi;

  private View view_frag_index_n_ivXiangxiang;

  private View view_frag_index_n_one_llLike;

  private View view_frag_index_n_three_llLike;

  private View view_frag_index_n_tv_coins;

  private View view_frag_index_n_two_llLike;

  private View view_frag_index_n_ivChallenge;

  /**
   * target must be the fragment whose layout contains source; it is final because every click
   * listener below captures it.
   */
  public IndexNFragment_ViewBinding(final IndexNFragment target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception if the id is absent, naming both the field and
    // the handler that need it.
    view = Utils.findRequiredView(source, R.id.frag_index_n_ivChallenge, "field 'ivChallenge' and method 'onViewClicked'");
    // castView throws if the found view is not a YLCircleImageView, rather than letting the error
    // surface later at first use.
    target.ivChallenge = Utils.castView(view, R.id.frag_index_n_ivChallenge, "field 'ivChallenge'", YLCircleImageView.class);
    // Kept only so unbind can call setOnClickListener(null) on it.
    view_frag_index_n_ivChallenge = view;
    // DebouncingOnClickListener drops any tap that arrives before the previous debounced tap's
    // posted reset has run, across all such listeners, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked with itself as p0, so that one method
        // receives all of this layout's taps.
        target.onViewClicked(p0);
      }
    });
    // Views that have a field but no click handler are looked up and cast in one call.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.frag_index_n_tvNo, "field 'tvNo'", TextView.class);
    // Bound as a plain RecyclerView; this class sets no adapter or layout manager on it.
    target.rvTodayRanking = Utils.findRequiredViewAsType(source, R.id.frag_index_n_rv_todayRanking, "field 'rvTodayRanking'", RecyclerView.class);
    // First podium place: name, step, like count, head, like icon, frame and crown, seven views in
    // all.
    target.rankingOnetvName = Utils.findRequiredViewAsType(source, R.id.frag_index_n_one_tvName, "field 'rankingOnetvName'", TextView.class);
    target.rankingOnetvStep = Utils.findRequiredViewAsType(source, R.id.frag_index_n_one_tvStep, "field 'rankingOnetvStep'", TextView.class);
    target.rankingOnetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_index_n_one_tvLikeNumber, "field 'rankingOnetvLikeNumber'", TextView.class);
    target.rankingOneIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_index_n_iv_headImg_one, "field 'rankingOneIvHeadimg'", CircleImageView.class);
    target.rankingOneivLike = Utils.findRequiredViewAsType(source, R.id.frag_index_n_one_ivLike, "field 'rankingOneivLike'", ImageView.class);
    // The frame is typed FrameLayout, so a different container type in the layout fails the cast.
    target.rankingOnefl = Utils.findRequiredViewAsType(source, R.id.frag_index_n_one_fl, "field 'rankingOnefl'", FrameLayout.class);
    target.rankingOneIvHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_index_n_iv_headImg_one_iv_huangGuan, "field 'rankingOneIvHuangGuan'", ImageView.class);
    // tvName, tvCoins, tvLevel and headImg below are both fields and click sources, so each also
    // lands in a view_ field.
    view = Utils.findRequiredView(source, R.id.frag_index_n_tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.frag_index_n_tvName, "field 'tvName'", TextView.class);
    view_frag_index_n_tvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCoins is bound with a TextView check, so the layout's view under this id must be a
    // TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.frag_index_n_tv_coins, "field 'tvCoins' and method 'onViewClicked'");
    target.tvCoins = Utils.castView(view, R.id.frag_index_n_tv_coins, "field 'tvCoins'", TextView.class);
    view_frag_index_n_tv_coins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_tvLevel, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.frag_index_n_tvLevel, "field 'tvLevel'", TextView.class);
    view_frag_index_n_tvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headImg is cast to CircleImageView and is both a field and a tap target.
    view = Utils.findRequiredView(source, R.id.frag_index_n_iv_headImg, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.frag_index_n_iv_headImg, "field 'headImg'", CircleImageView.class);
    view_frag_index_n_iv_headImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second place binds the same seven kinds of view as first, in a different order that has no
    // effect on the result.
    target.rankingTwotvName = Utils.findRequiredViewAsType(source, R.id.frag_index_n_two_tvName, "field 'rankingTwotvName'", TextView.class);
    target.rankingTwoivLike = Utils.findRequiredViewAsType(source, R.id.frag_index_n_two_ivLike, "field 'rankingTwoivLike'", ImageView.class);
    target.rankingTwotvStep = Utils.findRequiredViewAsType(source, R.id.frag_index_n_two_tvStep, "field 'rankingTwotvStep'", TextView.class);
    target.rankingTwotvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_index_n_two_tvLikeNumber, "field 'rankingTwotvLikeNumber'", TextView.class);
    target.rankingTwoIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_index_n_iv_headImg_two, "field 'rankingTwoIvHeadimg'", CircleImageView.class);
    target.rankingTwofl = Utils.findRequiredViewAsType(source, R.id.frag_index_n_two_fl, "field 'rankingTwofl'", FrameLayout.class);
    target.rankingTwoIvHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_index_n_iv_headImg_two_iv_huangGuan, "field 'rankingTwoIvHuangGuan'", ImageView.class);
    // Third place repeats the seven-view set.
    target.rankingThreeIvHeadimg = Utils.findRequiredViewAsType(source, R.id.frag_index_n_iv_headImg_three, "field 'rankingThreeIvHeadimg'", CircleImageView.class);
    target.rankingThreetvName = Utils.findRequiredViewAsType(source, R.id.frag_index_n_three_tvName, "field 'rankingThreetvName'", TextView.class);
    target.rankingThreetvStep = Utils.findRequiredViewAsType(source, R.id.frag_index_n_three_tvStep, "field 'rankingThreetvStep'", TextView.class);
    target.rankingThreetvLikeNumber = Utils.findRequiredViewAsType(source, R.id.frag_index_n_three_tvLikeNumber, "field 'rankingThreetvLikeNumber'", TextView.class);
    target.rankingThreeivLike = Utils.findRequiredViewAsType(source, R.id.frag_index_n_three_ivLike, "field 'rankingThreeivLike'", ImageView.class);
    target.rankingThreefl = Utils.findRequiredViewAsType(source, R.id.frag_index_n_three_fl, "field 'rankingThreefl'", FrameLayout.class);
    target.rankingThreeIvHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_index_n_iv_headImg_three_iv_huangGuan, "field 'rankingThreeIvHuangGuan'", ImageView.class);
    // A crown view bound apart from the three per-place crowns.
    target.ivHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_index_n_iv_huangGuan, "field 'ivHuangGuan'", ImageView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_index_n_fl_ad, "field 'flAd'", FrameLayout.class);
    // This id lacks the frag_index_n prefix, so the binding depends on the layout still defining
    // an id named ad_banner.
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", Banner.class);
    // Like ad_banner, this id sits outside the frag_index_n prefix.
    target.llMinapp = Utils.findRequiredViewAsType(source, R.id.frag_index_minapp, "field 'llMinapp'", LinearLayout.class);
    // Only bound here; this class sets no refresh listener on it.
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_index_n_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    // A LinearLayout field bound to frag_index_ll_ivGuanCha, which is a different id from the
    // clickable frag_index_n_ivGuanCha bound further down.
    target.ivGuanCha = Utils.findRequiredViewAsType(source, R.id.frag_index_ll_ivGuanCha, "field 'ivGuanCha'", LinearLayout.class);
    // Views from here on have handlers but no fragment field, so onViewClicked's argument is the
    // only way the fragment sees them.
    view = Utils.findRequiredView(source, R.id.frag_index_music, "method 'onViewClicked'");
    view_frag_index_music = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each handler-only binding repeats the find, store and listen steps with no cast, since no
    // field needs a type.
    view = Utils.findRequiredView(source, R.id.frag_index_shixiang, "method 'onViewClicked'");
    view_frag_index_shixiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_songzhufu, "method 'onViewClicked'");
    view_frag_index_songzhufu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_yundong, "method 'onViewClicked'");
    view_frag_index_yundong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_jizhang, "method 'onViewClicked'");
    view_frag_index_jizhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern; dropping this id from the layout makes the whole constructor throw, not only
    // this handler.
    view = Utils.findRequiredView(source, R.id.frag_index_n_ll_todayRankingMore, "method 'onViewClicked'");
    view_frag_index_n_ll_todayRankingMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_ivBaike, "method 'onViewClicked'");
    view_frag_index_n_ivBaike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_ivGuanCha, "method 'onViewClicked'");
    view_frag_index_n_ivGuanCha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_ivJiYi, "method 'onViewClicked'");
    view_frag_index_n_ivJiYi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_ivXiangxiang, "method 'onViewClicked'");
    view_frag_index_n_ivXiangxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three podium like areas are wired one, three, two; each binding is independent, so the
    // order changes nothing.
    view = Utils.findRequiredView(source, R.id.frag_index_n_one_llLike, "method 'onViewClicked'");
    view_frag_index_n_one_llLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_three_llLike, "method 'onViewClicked'");
    view_frag_index_n_three_llLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_n_two_llLike, "method 'onViewClicked'");
    view_frag_index_n_two_llLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is nulled next while the body still needs the fragment.
    IndexNFragment target = this.target;
    // A second call fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is touched, so even a failure partway through leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling these fields drops the fragment's hold on its views, so the hierarchy can be
    // collected while the fragment object survives; later reads of these fields see null.
    target.ivChallenge = null;
    target.tvNo = null;
    target.rvTodayRanking = null;
    target.rankingOnetvName = null;
    target.rankingOnetvStep = null;
    target.rankingOnetvLikeNumber = null;
    target.rankingOneIvHeadimg = null;
    target.rankingOneivLike = null;
    target.rankingOnefl = null;
    target.rankingOneIvHuangGuan = null;
    target.tvName = null;
    target.tvCoins = null;
    target.tvLevel = null;
    target.headImg = null;
    target.rankingTwotvName = null;
    target.rankingTwoivLike = null;
    target.rankingTwotvStep = null;
    target.rankingTwotvLikeNumber = null;
    target.rankingTwoIvHeadimg = null;
    target.rankingTwofl = null;
    target.rankingTwoIvHuangGuan = null;
    target.rankingThreeIvHeadimg = null;
    target.rankingThreetvName = null;
    target.rankingThreetvStep = null;
    target.rankingThreetvLikeNumber = null;
    target.rankingThreeivLike = null;
    target.rankingThreefl = null;
    target.rankingThreeIvHuangGuan = null;
    target.ivHuangGuan = null;
    target.flAd = null;
    target.adBanner = null;
    target.llMinapp = null;
    target.mSrlView = null;
    target.ivGuanCha = null;

    // Removing each listener means no tap after unbind can reach the fragment. Each view_ field is
    // non-null here, because a binding exists only if the constructor finished storing them all.
    view_frag_index_music.setOnClickListener(null);
    view_frag_index_music = null;
    view_frag_index_shixiang.setOnClickListener(null);
    view_frag_index_shixiang = null;
    view_frag_index_songzhufu.setOnClickListener(null);
    view_frag_index_songzhufu = null;
    view_frag_index_yundong.setOnClickListener(null);
    view_frag_index_yundong = null;
    view_frag_index_jizhang.setOnClickListener(null);
    view_frag_index_jizhang = null;
    view_frag_index_n_iv_headImg.setOnClickListener(null);
    view_frag_index_n_iv_headImg = null;
    view_frag_index_n_tvName.setOnClickListener(null);
    view_frag_index_n_tvName = null;
    view_frag_index_n_tvLevel.setOnClickListener(null);
    view_frag_index_n_tvLevel = null;
    view_frag_index_n_ll_todayRankingMore.setOnClickListener(null);
    view_frag_index_n_ll_todayRankingMore = null;
    view_frag_index_n_ivBaike.setOnClickListener(null);
    view_frag_index_n_ivBaike = null;
    view_frag_index_n_ivGuanCha.setOnClickListener(null);
    view_frag_index_n_ivGuanCha = null;
    view_frag_index_n_ivJiYi.setOnClickListener(null);
    view_frag_index_n_ivJiYi = null;
    view_frag_index_n_ivXiangxiang.setOnClickListener(null);
    view_frag_index_n_ivXiangxiang = null;
    view_frag_index_n_one_llLike.setOnClickListener(null);
    view_frag_index_n_one_llLike = null;
    view_frag_index_n_three_llLike.setOnClickListener(null);
    view_frag_index_n_three_llLike = null;
    view_frag_index_n_tv_coins.setOnClickListener(null);
    view_frag_index_n_tv_coins = null;
    view_frag_index_n_two_llLike.setOnClickListener(null);
    view_frag_index_n_two_llLike = null;
    // The last stored view is cleared the same way, leaving no reference from this binding to the
    // layout.
    view_frag_index_n_ivChallenge.setOnClickListener(null);
    view_frag_index_n_ivChallenge = null;
  }
}
