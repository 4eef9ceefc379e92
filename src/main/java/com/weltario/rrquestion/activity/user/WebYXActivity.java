/*
 * Shows one web page in a WebView. The caller passes a title, used for the title bar, and a URL,
 * loaded in initData. Both are read back from the intent extras. No WebSettings are changed, so
 * the WebView runs with its defaults.
 */
package com.weltario.rrquestion.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.weltario.rrquestion.R;

/**
 * 网页（协议、隐私政策等）
 */
public class WebYXActivity extends AbsTemplateActivity {

    @BindView(R.id.act_yx_webView)
    WebView mWebView;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebYXActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return new TitleBarOptions(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_web_yx;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Loads whatever URL the caller put in the url extra; startActivity is the one place shown
        // that sets it.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
