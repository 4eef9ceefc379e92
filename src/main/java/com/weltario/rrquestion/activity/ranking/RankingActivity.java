/*
 * Shows five ranking pages in a ViewPager with a scrolling tab strip above it. initView creates
 * one QuestionRankingNFragment per title, passing the title's index as the ranking type along with
 * a fixed location. It then builds the strip from the same TITLES array, so tab index, page index
 * and type always match. Tapping a title moves the pager, and ViewPagerHelper keeps the strip and
 * the pager in step while the user swipes.
 */
package com.weltario.rrquestion.activity.ranking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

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

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.fragment.ranking.QuestionRankingNFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：每种排行类型一页（0：等级，1：歌曲关卡，2：找不同关卡，3：成语关卡，4：百科关卡）
 */
public class RankingActivity extends AbsTemplateActivity {
    // tab titles by ranking type
    private static final String[] TITLES = {"等级", "歌曲关卡", "找不同关卡", "成语关卡", "百科关卡"};

    @BindView(R.id.act_ranking_vpIndicator)
    ViewPagerIndicator viewPagerIndicator;
    @BindView(R.id.act_ranking_vp)
    ViewPager mViewPager;

    /**
     * Filled once in initView; its order sets the page positions in the adapter.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RankingActivity.class));
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_ranking;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loop index doubles as the type argument, so TITLES must stay in the order of the
        // type codes in the class comment: index 2 becomes type "2", the find-differences stage.
        for (int type = 0; type < TITLES.length; type++) {
            QuestionRankingNFragment fragment = new QuestionRankingNFragment();
            Bundle bundle = new Bundle();
            // Every page gets the same location value; only type differs between pages.
            bundle.putString("location", "country");
            // Passed as a string, for example "0" for the level ranking.
            bundle.putString("type", String.valueOf(type));
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        mViewPager.setAdapter(new AssetsRecordViewPageAdapter(getSupportFragmentManager(), mFragmentList));
        initViewPagerIndication();
    }

    /**
     * Same tab strip as ChallengeRankingActivity, with one title per page.
     */
    private void initViewPagerIndication() {
        viewPagerIndicator.setBackgroundResource(R.color.common_color_FFFFFF);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(TITLES[index]);
                simplePagerTitleView.setTextSize(16);
                // Each title is a fixed 96dp wide, 480dp for all five, so on narrower screens the
                // strip has to scroll instead of fitting them all.
                simplePagerTitleView.setWidth(DensityUtil.dp2px(96));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0E5955"));
                // index is final, so each listener keeps the position of its own title.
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
                // MODE_EXACTLY uses the fixed 40dp width set below instead of sizing the line to
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // Separate interpolators drive the line's two edges, so during a swipe the edges
                // move at different rates.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#0E5955"));
                return indicator;
            }
        });
        viewPagerIndicator.setNavigator(commonNavigator);
        // Links the strip to the pager so that page swipes update the indicator line and the title
        // colours.
        ViewPagerHelper.bind(viewPagerIndicator, mViewPager);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return new TitleBarOptions("排行榜");
    }
}
