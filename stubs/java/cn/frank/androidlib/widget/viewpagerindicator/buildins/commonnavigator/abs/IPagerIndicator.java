// Stand-in for the author's base library: the mark under the tabs (a View drawn behind the titles).
package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {

    /** The pager shows page position plus positionOffset of the next; titles holds the laid-out tabs. */
    void onPageScrolled(LinearLayout titles, int position, float positionOffset);
}
