// Stand-in for the author's base library: the lazy-loading fragment. lazyLoad() runs once the view is bound
// and again on every pass in which the fragment becomes visible (ViewPager hint or show/hide).
package cn.frank.androidlib.mvp.baseView.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class AbsTemplateTitleBarFragment extends Fragment {
    protected Context mContext;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    protected boolean isInit;
    protected boolean isVisible;
    protected boolean isLoad;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(getChildViewLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        createPresenter();
        getIView();
        initData(savedInstanceState);
        isInit = true;
        isVisible = !isHidden() && getUserVisibleHint();
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibleChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibleChanged(!hidden);
    }

    private void onVisibleChanged(boolean visible) {
        isVisible = visible;
        if (visible && isInit) {
            lazyLoad();
        }
    }

    protected abstract int getChildViewLayoutRes();

    protected abstract AbsBasePresenter createPresenter();

    protected abstract IView getIView();

    protected abstract void lazyLoad();

    protected void initData(Bundle savedInstanceState) {
    }

    public void showLoadDialog() {
        ((AbsTemplateActivity) getActivity()).showLoadDialog();
    }

    public void hideLoadDialog() {
        if (getActivity() != null) {
            ((AbsTemplateActivity) getActivity()).hideLoadDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : mSubscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mSubscriptions.clear();
    }
}
