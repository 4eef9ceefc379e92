// Stand-in for the author's base library: supplies the navigator's tab titles and its indicator.
package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
