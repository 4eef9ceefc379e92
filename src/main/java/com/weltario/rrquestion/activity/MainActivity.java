package com.weltario.rrquestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.lxj.xpopup.XPopup;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.fragment.MineFragment;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.widget.dialog.PermissionTipsDialogView;

/**
 * 主页：首页、我的两个 tab
 */
public class MainActivity extends AbsTemplateActivity {

    @BindView(R.id.act_main_tab_index)
    View tabIndex;
    @BindView(R.id.act_main_tab_mine)
    View tabMine;
    // 首页、我的
    private final Fragment[] tabs = {new Fragment(), new MineFragment()};

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_main;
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
        showTab(0);
    }

    @Override
    protected void initData() {
        // 远程配置；已登录再取会员信息
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().init().subscribe(MApp.getInstance()::setConfigureItems, Throwable::printStackTrace));
        if (UserDataCacheManager.getInstance().isLogin()) {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getMemberInfo().subscribe(MApp.getInstance()::setUserMemberInfo, Throwable::printStackTrace));
        }
        if (UserDataCacheManager.getInstance().isFirst()) {
            // 首次启动先同意隐私协议，同意后再初始化 SDK
            PermissionTipsDialogView dialogView = new PermissionTipsDialogView(mContext);
            dialogView.setOnClickSubmitListener(new PermissionTipsDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    MApp.getInstance().initAllConfig();
                }

                @Override
                public void onClickClose() {
                    finish();
                }
            });
            new XPopup.Builder(mContext).asCustom(dialogView).show();
        } else {
            startActivity(new Intent(mContext, SplashRepeatActivity.class));
        }
    }

    @OnClick({R.id.act_main_tab_index, R.id.act_main_tab_mine})
    public void onViewClicked(View view) {
        showTab(view.getId() == R.id.act_main_tab_index ? 0 : 1);
    }

    private void showTab(int index) {
        tabIndex.setSelected(index == 0);
        tabMine.setSelected(index == 1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (!tabs[i].isAdded()) {
                transaction.add(R.id.act_main_fl_content, tabs[i]);
            }
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commitNow();
    }
}
