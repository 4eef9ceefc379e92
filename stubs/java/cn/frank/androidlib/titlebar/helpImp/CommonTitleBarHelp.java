// Stand-in for the author's base library: the plain title bar (back arrow and title).
package cn.frank.androidlib.titlebar.helpImp;

import android.view.View;

import cn.frank.androidlib.titlebar.AbsTitleBarHelp;

public class CommonTitleBarHelp extends AbsTitleBarHelp {

    public CommonTitleBarHelp(View titleBar) {
        super(titleBar);
    }

    public void hiddenTitleBar() {
        titleBar.setVisibility(View.GONE);
    }
}
