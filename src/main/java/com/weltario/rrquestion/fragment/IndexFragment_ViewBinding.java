/*
 * Connects an IndexFragment to the views of its inflated layout and routes their taps to it. The
 * constructor looks up each view in the given root by resource id, stores 11 of them in fields of
 * the fragment, and gives 22 of them a click listener that forwards to the fragment's
 * onViewClicked. It also keeps its own reference to every clickable view, because some of them
 * have no fragment field. Construct it once after the layout exists, and call unbind once when
 * those views are no longer used. That call clears the fragment fields and detaches every
 * listener.
 */
package com.weltario.rrquestion.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.weltario.rrquestion.R;

/**
 * Holds the state that links one fragment to one view tree; after unbind it cannot be reused, and
 * a fresh instance is needed for a new tree.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call and
   * fail instead of silently doing nothing.
   */
  private IndexFragment target;

  /**
   * Each of these fields holds a clickable view so unbind can remove its listener; thirteen of the
   * 22 are stored nowhere else, so without these fields their listeners could not be reached
   * later.
   */
  private View view7f0902ce;

  private View view7f090307;

  private View view7f090305;

  private View view7f090306;

  private View view7f0902d2;

  private View view7f0902cc;

  private View view7f0902c9;

  private View view7f0902d0;

  private View view7f0902d3;

  private View view7f0902cd;

  private View view7f0902c8;

  private View view7f0902d4;

  private View view7f0902d1;

  private View view7f0902cb;

  private View view7f090308;

  private View view7f090303;

  private View view7f0902d9;

  private View view7f090302;

  private View view7f0902d6;

  private View view7f090304;

  private View view7f0902ca;

  private View view7f0902d5;

  /**
   * The target parameter is final because every anonymous listener below captures it; this keeps a
   * path from each view back to the fragment until unbind removes the listeners.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Throws at once if the id is absent from source; the description string names the field and
    // method so the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.frag_index_iv_headImg, "field 'headImg' and method 'onViewClicked'");
    // The cast is checked against the stated class, so a layout element of another type fails here
    // rather than at a later use of the field.
    target.headImg = Utils.castView(view, R.id.frag_index_iv_headImg, "field 'headImg'", CircleImageView.class);
    view7f0902ce = view;
    // The debouncing listener ignores a tap that arrives while an earlier debounced tap is still
    // being handled, then calls doClick; every view passes itself to the same handler, so
    // onViewClicked receives the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_tv_coins, "field 'tvCoins' and method 'onViewClicked'");
    target.tvCoins = Utils.castView(view, R.id.frag_index_tv_coins, "field 'tvCoins'", TextView.class);
    view7f090307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_tvLevel, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.frag_index_tvLevel, "field 'tvLevel'", TextView.class);
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.frag_index_tvName, "field 'tvName'", TextView.class);
    view7f090306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id and the field name differ in wording here, but the cast still requires that the
    // element is a TextView.
    view = Utils.findRequiredView(source, R.id.frag_index_iv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.frag_index_iv_sign, "field 'tvSign'", TextView.class);
    view7f0902d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_guanchali, "field 'tvGuanChaLi' and method 'onViewClicked'");
    target.tvGuanChaLi = Utils.castView(view, R.id.frag_index_iv_guanchali, "field 'tvGuanChaLi'", TextView.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_baikeli, "field 'tvBaikeLi' and method 'onViewClicked'");
    target.tvBaikeLi = Utils.castView(view, R.id.frag_index_iv_baikeli, "field 'tvBaikeLi'", TextView.class);
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only: it gets no listener and no entry among the view fields, so unbind
    // only nulls the fragment field.
    target.ivHuangGuan = Utils.findRequiredViewAsType(source, R.id.frag_index_iv_huangGuan, "field 'ivHuangGuan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frag_index_iv_jiyili, "field 'tvJiyili' and method 'onViewClicked'");
    target.tvJiyili = Utils.castView(view, R.id.frag_index_iv_jiyili, "field 'tvJiyili'", TextView.class);
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_xiangxiangli, "field 'tvCiangxiangli' and method 'onViewClicked'");
    target.tvCiangxiangli = Utils.castView(view, R.id.frag_index_iv_xiangxiangli, "field 'tvCiangxiangli'", TextView.class);
    view7f0902d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the image above, a field with no click handling.
    target.llMinapp = Utils.findRequiredViewAsType(source, R.id.frag_index_minapp, "field 'llMinapp'", LinearLayout.class);
    // From here on, each view only gets a listener; the fragment has no field for these views, so
    // the private field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.frag_index_iv_haoping, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_about, "method 'onViewClicked'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_xiaomaibu, "method 'onViewClicked'");
    view7f0902d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_ranking, "method 'onViewClicked'");
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_feedback, "method 'onViewClicked'");
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_yundong, "method 'onViewClicked'");
    view7f090308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_songzhufu, "method 'onViewClicked'");
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_music, "method 'onViewClicked'");
    view7f0902d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_shixiang, "method 'onViewClicked'");
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_jizhang, "method 'onViewClicked'");
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_toupiao, "method 'onViewClicked'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_index_iv_chanllenge, "method 'onViewClicked'");
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last of the 22 listeners; adding a new clickable view needs a matching field here and a
    // matching reset in unbind.
    view = Utils.findRequiredView(source, R.id.frag_index_iv_zfbred, "method 'onViewClicked'");
    view7f0902d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before any other work means a second unbind, or
    // one after a partial failure, throws IllegalStateException. It does not clear fields twice.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These 11 assignments match the fragment fields set in the constructor, so the fragment does
    // not keep views from a destroyed layout.
    target.headImg = null;
    target.tvCoins = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvGuanChaLi = null;
    target.tvBaikeLi = null;
    target.ivHuangGuan = null;
    target.tvJiyili = null;
    target.tvCiangxiangli = null;
    target.llMinapp = null;

    // Removing each listener drops the anonymous object that captured the fragment; nulling the
    // field then releases this binding's own reference to the view.
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f090307.setOnClickListener(null);
    view7f090307 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
    view7f090306.setOnClickListener(null);
    view7f090306 = null;
    view7f0902d2.setOnClickListener(null);
    view7f0902d2 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0902d3.setOnClickListener(null);
    view7f0902d3 = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
    view7f0902cb.setOnClickListener(null);
    view7f0902cb = null;
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f0902d9.setOnClickListener(null);
    view7f0902d9 = null;
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    // Every view that got a listener in the constructor is reset here, 22 in all, so each of them
    // has one set-and-clear pair.
    view7f0902d5.setOnClickListener(null);
    view7f0902d5 = null;
  }
}
