// Stand-in for the author's base library: a pager adapter over a fixed list of fragments
// (legacy behaviour: pages learn their visibility through setUserVisibleHint).
package cn.frank.androidlib.widget.viwpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class AssetsRecordViewPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public AssetsRecordViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
