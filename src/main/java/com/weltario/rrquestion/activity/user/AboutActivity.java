/*
 * Shows the about page and fills the version text with the installed package's version name,
 * prefixed with "V".
 */
package com.weltario.rrquestion.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.weltario.rrquestion.R;

/**
 * 关于我们：应用名、图标和版本号
 */
public class AboutActivity extends AbsTemplateActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * Reads this app's own package info, so a versionName of 1.2 gives "V1.2"; if the lookup
     * fails, the result is an empty string.
     */
    static String getVersion(Context context) {
        try {
            // Flag 0 is enough because only versionName is read.
            return "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return new TitleBarOptions("关于我们");
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_about;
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
        ((TextView) findViewById(R.id.act_about_tv_version)).setText(getVersion(this));
    }

    @Override
    protected void initData() {
    }
}
