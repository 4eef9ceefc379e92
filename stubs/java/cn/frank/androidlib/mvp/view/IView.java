// Stand-in for the author's base library: the view type of the MVP pair.
package cn.frank.androidlib.mvp.view;

public interface IView {
}
