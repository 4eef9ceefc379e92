// Stand-in for the author's base library: what the title bar shows.
package cn.frank.androidlib.titlebar.options;

public class TitleBarOptions {
    public final String title;

    public TitleBarOptions(String title) {
        this.title = title;
    }
}
