// Stand-in for the author's base library: the helper that owns a screen's title bar.
package cn.frank.androidlib.titlebar;

import android.view.View;

public abstract class AbsTitleBarHelp {
    protected final View titleBar;

    protected AbsTitleBarHelp(View titleBar) {
        this.titleBar = titleBar;
    }
}
