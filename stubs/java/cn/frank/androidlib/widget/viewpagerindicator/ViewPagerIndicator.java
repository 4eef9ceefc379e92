// Stand-in for the author's base library: the tab strip container that hands pager moves to its navigator.
package cn.frank.androidlib.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.CommonNavigator;

public class ViewPagerIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void onPageScrolled(int position, float positionOffset) {
        navigator.onPageScrolled(position, positionOffset);
    }

    public void onPageSelected(int position) {
        navigator.onPageSelected(position);
    }
}
