// Stand-in for the author's base library: the presenter type that screens may hand to their base class.
package cn.frank.androidlib.mvp.presenter;

public abstract class AbsBasePresenter {
}
