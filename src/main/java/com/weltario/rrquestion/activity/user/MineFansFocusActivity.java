/*
 * Shows the user's fans and the users they follow as two pages of a ViewPager under an equal-width
 * tab strip. Pages, titles and the starting tab all use the indices TAB_FANS and TAB_FOCUS, so
 * callers pass one of those constants to startActivity. initView binds the strip to the pager
 * first and then moves the pager to the requested tab. initData does nothing.
 */
package com.weltario.rrquestion.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerHelper;
import cn.frank.androidlib.widget.viewpagerindicator.ViewPagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.UIUtil;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import cn.frank.androidlib.widget.viewpagerindicator.ext.ColorFlipPagerTitleView;
import cn.frank.androidlib.widget.viwpager.AssetsRecordViewPageAdapter;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.fragment.fansfocus.MineFansFragment;
import com.weltario.rrquestion.fragment.fansfocus.MineFocusFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的粉丝 / 我的关注，两个 tab
 */
public class MineFansFocusActivity extends AbsTemplateActivity {
    /**
     * Index constants used both for the "tab" extra and for the page position: 0 is the fans page
     * and 1 the follow page.
     */
    public static final int TAB_FANS = 0;
    public static final int TAB_FOCUS = 1;
    private static final String[] TITLES = {"粉丝", "关注"};

    public static void startActivity(Context context, int tab) {
        context.startActivity(new Intent(context, MineFansFocusActivity.class).putExtra("tab", tab));
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return new TitleBarOptions("粉丝和关注");
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_mine_fans_focus;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewPager viewPager = findViewById(R.id.act_mine_fans_focus_vp);
        ViewPagerIndicator indicator = findViewById(R.id.act_mine_fans_focus_vpIndicator);
        // The fixed order here must match TITLES and the TAB_ constants.
        List<Fragment> fragments = Arrays.asList(new MineFansFragment(), new MineFocusFragment());
        viewPager.setAdapter(new AssetsRecordViewPageAdapter(getSupportFragmentManager(), fragments));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles across the full width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#0E5955"));
                // The lambda captures index, which is effectively final, so each title opens its
                // own page.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                // Only height and colour are set here, unlike the fixed-width line in
                // RankingActivity.
                lineIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                lineIndicator.setColors(Color.parseColor("#0E5955"));
                return lineIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding before setCurrentItem lets the strip follow the initial jump to the requested
        // page.
        ViewPagerHelper.bind(indicator, viewPager);
        // A missing extra falls back to TAB_FANS; ViewPager clamps out-of-range values to the
        // nearest page, so a tab of 5 opens page 1.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", TAB_FANS));
    }

    @Override
    protected void initData() {
    }
}
