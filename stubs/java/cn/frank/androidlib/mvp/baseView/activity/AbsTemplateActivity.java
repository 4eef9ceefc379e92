// Stand-in for the author's base library: the template screen (title bar over the child layout),
// ButterKnife binding, loading dialog and the Rx subscriptions disposed with the screen.
package cn.frank.androidlib.mvp.baseView.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.AbsTitleBarHelp;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class AbsTemplateActivity extends AppCompatActivity {
    protected Context mContext;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();
    protected AbsTitleBarHelp mAbsTitleBarHelp;
    private Unbinder unbinder;
    private Dialog loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleBar(), LinearLayout.LayoutParams.MATCH_PARENT, dp(48));
        FrameLayout content = new FrameLayout(this);
        getLayoutInflater().inflate(getChildContentLayoutRes(), content, true);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        unbinder = ButterKnife.bind(this);
        createPresenter();
        getIView();
        initTitleBar();
        initView(savedInstanceState);
        initData();
    }

    private View createTitleBar() {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        TextView back = new TextView(this);
        back.setText("<");
        back.setTextSize(20);
        back.setPadding(dp(16), 0, dp(16), 0);
        back.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        bar.addView(back);
        bar.addView(title);
        TitleBarOptions options = getTitleBarOptions();
        if (options == null) {
            bar.setVisibility(View.GONE);
        } else {
            title.setText(options.title);
        }
        mAbsTitleBarHelp = new CommonTitleBarHelp(bar);
        return bar;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    protected abstract int getChildContentLayoutRes();

    protected abstract AbsBasePresenter createPresenter();

    protected abstract IView getIView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected void initTitleBar() {
    }

    /**
     * The title bar shows only when a screen gives options for it.
     */
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    public Context getContext() {
        return this;
    }

    public void showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new Dialog(this);
            loadDialog.setContentView(new ProgressBar(this));
        }
        if (!isFinishing()) {
            loadDialog.show();
        }
    }

    public void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadDialog();
        for (Disposable disposable : mSubscriptions) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mSubscriptions.clear();
        unbinder.unbind();
        super.onDestroy();
    }
}
