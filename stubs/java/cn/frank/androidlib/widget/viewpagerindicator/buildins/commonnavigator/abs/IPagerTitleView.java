// Stand-in for the author's base library: a tab title (a View) told how selected it is.
package cn.frank.androidlib.widget.viewpagerindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(boolean selected);

    /** During a swipe: 1 = this tab's page fills the pager, 0 = it is out of view. */
    void onScrolled(float selectedPercent);
}
