// Stand-in for the author's base library: a text tab that flips to the selected colour halfway through a swipe.
package cn.frank.androidlib.widget.viewpagerindicator.ext;

import android.content.Context;

import cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onScrolled(float selectedPercent) {
        setTextColor(selectedPercent >= 0.5f ? selectedColor : normalColor);
    }
}
