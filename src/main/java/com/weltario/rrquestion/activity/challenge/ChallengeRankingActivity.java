/*
 * Shows the challenge ranking screen: one ChallengeRankingNFragment page in a ViewPager, with a
 * tab indicator above it whose single title comes from mIndicatorList. initView builds the page
 * first and then the indicator. ViewPagerHelper.bind then ties the indicator to the pager, so
 * scrolling and title taps stay in step. The activity registers itself on RxBus in initView and
 * unregisters in onDestroy.
 */
package com.weltario.rrquestion.activity.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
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

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.fragment.challenge.ChallengeRankingNFragment;
import com.weltario.rrquestion.utils.FStatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战排行榜
 */
public class ChallengeRankingActivity extends AbsTemplateActivity {

    @BindView(R.id.act_challenge_ranking_vpIndicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.act_challenge_ranking_vp)
    ViewPager mViewPager;
    @BindView(R.id.act_challenge_ranking_tv_title)
    TextView tvTitle;

    private AssetsRecordViewPageAdapter assetsRecordViewPageAdapter;
    /**
     * The page fragments and their tab titles are read together by index, so a new page needs an
     * entry at the same position in both lists.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mIndicatorList = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ChallengeRankingActivity.class));
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_challenge_ranking;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public void initData() {
        tvTitle.setText("挑战排行榜");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);

        // Arguments select location "country" with type "0"; how these strings are used is up to
        // the fragment.
        ChallengeRankingNFragment fragment = new ChallengeRankingNFragment();
        Bundle bundle = new Bundle();
        bundle.putString("location", "country");
        bundle.putString("type", "0");
        fragment.setArguments(bundle);
        mFragmentList.add(fragment);

        assetsRecordViewPageAdapter = new AssetsRecordViewPageAdapter(getSupportFragmentManager(),
                mFragmentList);
        mViewPager.setAdapter(assetsRecordViewPageAdapter);

        // Called after the pager already has its adapter and its one page.
        initViewPagerIndication();
    }


    /**
     * Builds the tab bar. The title is added first because getCount reads mIndicatorList whenever
     * the navigator asks for its items.
     */
    private void initViewPagerIndication() {
        mIndicatorList.add("段位排行");
        viewPagerIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mIndicatorList.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setWidth(DensityUtil.dp2px(76));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0E5955"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 100));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#0E5955"));
                return indicator;
            }
        });
        viewPagerIndicator.setNavigator(commonNavigator);
        // Links indicator and pager so page changes move the selection and underline.
        ViewPagerHelper.bind(viewPagerIndicator, mViewPager);
    }

    /**
     * Unregisters from RxBus to pair with the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Finishes the screen; the id check limits this handler to the back icon.
     */
    @OnClick({R.id.act_challenge_ranking_iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.act_challenge_ranking_iv_back) {
            finish();
        }
    }

    /**
     * System back behaves the same as the back icon.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
