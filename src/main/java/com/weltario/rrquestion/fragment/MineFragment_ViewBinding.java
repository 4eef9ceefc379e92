/*
 * Generated-style view binding for MineFragment: the constructor looks up each view under the
 * given root by id, stores the typed ones in the fragment's fields, and attaches a debounced click
 * listener to each clickable one that calls the fragment's single onViewClicked(View) handler. The
 * clickable views are also kept in this object's own fields, because unbind needs them to detach
 * those listeners later. Call unbind once, when the fragment's view is torn down; it nulls the
 * fragment's view fields and then removes every listener it added.
 */
package com.weltario.rrquestion.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value means the bindings have
   * already been cleared.
   */
  private MineFragment target;

  /**
   * Each of these holds a view that got a click listener, so unbind can remove it; for the views
   * bound only for clicks, such as settings or the items below them, this object is the only
   * holder of the reference.
   */
  private View viewHeadImg;

  private View viewReward;

  private View viewZfbRed;

  private View viewSign;

  private View viewSetting;

  private View viewFeelback;

  private View viewName;

  private View viewAbount;

  private View viewYundong;

  private View viewSongzhufu;

  private View viewMusic;

  private View viewShixiang;

  private View viewJizhang;

  private View viewBaikeli;

  private View viewXiangxiangli;

  private View viewGuanchali;

  private View viewJiyili;

  /**
   * source is the root to search. Each required lookup throws if the id is not found or the view
   * is not of the expected class, and the quoted description string names the field or method in
   * that error message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_mine_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    View view;
    // The lookup is kept as a plain View so it can take a listener and also be stored in
    // viewHeadImg, while castView gives the fragment field its typed reference.
    view = Utils.findRequiredView(source, R.id.frag_mine_iv_headImg, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.frag_mine_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    viewHeadImg = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before its pending
    // re-enable has run on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same method, which receives the
        // clicked view and must tell the cases apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_account, "field 'tvAccount'", TextView.class);
    target.tvBaikeli = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_baikeli, "field 'tvBaikeli'", TextView.class);
    target.tvXiangxiangli = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_xiangxiangli, "field 'tvXiangxiangli'", TextView.class);
    target.tvGuanchali = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_guanchali, "field 'tvGuanchali'", TextView.class);
    target.tvJiyili = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_jiyili, "field 'tvJiyili'", TextView.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_fl_ad, "field 'flAd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_reward, "field 'llReward' and method 'onViewClicked'");
    target.llReward = Utils.castView(view, R.id.frag_n_mine_ll_reward, "field 'llReward'", LinearLayout.class);
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_zfbred, "field 'llZfbRed' and method 'onViewClicked'");
    target.llZfbRed = Utils.castView(view, R.id.frag_n_mine_ll_zfbred, "field 'llZfbRed'", LinearLayout.class);
    viewZfbRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_mine_iv_huangGuan, "field 'ivHuangGuan'", ImageView.class);
    target.llMinapp = Utils.findRequiredViewAsType(source, R.id.frag_mine_minapp, "field 'llMinapp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_n_mine_iv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.frag_n_mine_iv_sign, "field 'tvSign'", TextView.class);
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.li = Utils.findRequiredViewAsType(source, R.id.frag_mine_ll_li, "field 'li'", LinearLayout.class);
    // Bound only for its click and given no field in the fragment, so the fragment cannot reach
    // this view through a field.
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_feelback, "method 'onViewClicked'");
    viewFeelback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_name, "method 'onViewClicked'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_abount, "method 'onViewClicked'");
    viewAbount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_yundong, "method 'onViewClicked'");
    viewYundong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_songzhufu, "method 'onViewClicked'");
    viewSongzhufu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_music, "method 'onViewClicked'");
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_shixiang, "method 'onViewClicked'");
    viewShixiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_jizhang, "method 'onViewClicked'");
    viewJizhang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_baikeli, "method 'onViewClicked'");
    viewBaikeli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_xiangxiangli, "method 'onViewClicked'");
    viewXiangxiangli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_guanchali, "method 'onViewClicked'");
    viewGuanchali = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_jiyili, "method 'onViewClicked'");
    viewJiyili = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor; it must run at most once per binding instance.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as cleared from this point on.
    this.target = null;

    // Dropping these references keeps the fragment from holding onto a view hierarchy that is
    // being destroyed.
    target.mSrlView = null;
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvBaikeli = null;
    target.tvXiangxiangli = null;
    target.tvGuanchali = null;
    target.tvJiyili = null;
    target.flAd = null;
    target.llReward = null;
    target.llZfbRed = null;
    target.ivHuangGuan = null;
    target.llMinapp = null;
    target.tvSign = null;
    target.li = null;

    // Each anonymous listener captures target, so removing the listeners breaks the path from the
    // views back to the fragment.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewZfbRed.setOnClickListener(null);
    viewZfbRed = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewFeelback.setOnClickListener(null);
    viewFeelback = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewAbount.setOnClickListener(null);
    viewAbount = null;
    viewYundong.setOnClickListener(null);
    viewYundong = null;
    viewSongzhufu.setOnClickListener(null);
    viewSongzhufu = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewShixiang.setOnClickListener(null);
    viewShixiang = null;
    viewJizhang.setOnClickListener(null);
    viewJizhang = null;
    viewBaikeli.setOnClickListener(null);
    viewBaikeli = null;
    viewXiangxiangli.setOnClickListener(null);
    viewXiangxiangli = null;
    viewGuanchali.setOnClickListener(null);
    viewGuanchali = null;
    viewJiyili.setOnClickListener(null);
    viewJiyili = null;
  }
}
