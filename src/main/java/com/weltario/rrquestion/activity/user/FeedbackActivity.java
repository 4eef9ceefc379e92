/*
 * Collects one feedback text and sends it through EnpcryptionRetrofitWrapper.addFeedback, with a
 * loading dialog shown while the request runs. The submit button is wired up in initView. On
 * success the user is thanked and the activity finishes; on failure the screen stays open with the
 * typed text, so it can be sent again.
 */
package com.weltario.rrquestion.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.widget.view.CustomerToast;

/**
 * 意见反馈：内容为空不提交，提交成功后致谢并关闭
 */
public class FeedbackActivity extends AbsTemplateActivity {
    /**
     * Set in initView and read by submit.
     */
    private EditText etContent;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return new TitleBarOptions("意见反馈");
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_feedback;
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
        etContent = findViewById(R.id.act_feedback_et_content);
        findViewById(R.id.act_feedback_tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // trim makes whitespace-only input count as empty, so "   " never reaches the server.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            CustomerToast.showToast(mContext, "请输入您的意见或建议", false);
            return;
        }
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().addFeedback(content)
                .subscribe(o -> {
                    hideLoadDialog();
                    CustomerToast.showToast(mContext, "感谢您的反馈！", true);
                    finish();
                }, throwable -> {
                    hideLoadDialog();
                    // API errors show their own message field; any other throwable shows
                    // getMessage.
                    CustomerToast.showToast(mContext, throwable instanceof ESRetrofitUtil.APIException
                            ? ((ESRetrofitUtil.APIException) throwable).message : throwable.getMessage(), false);
                }));
    }
}
