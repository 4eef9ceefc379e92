/*
 * Lists three fixed membership plans and shows the current membership state from the server.
 * Tapping a plan while logged in creates an order and hands the returned payment fields to the
 * WeChat SDK. The payment result comes back as an RxBus event, so the activity registers in
 * initView and unregisters in onDestroy. A successful payment triggers a fresh member-info load,
 * which also updates the copy kept on the application object.
 */
package com.weltario.rrquestion.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.Rewardinfo;
import com.weltario.rrquestion.entity.UserMemberInfo;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.utils.CommonBizUtils;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

/**
 * 开通会员：显示会员状态，选套餐下单后调起微信支付，支付结果经 RxBus "WX_PAY_CALLBACK" 回来
 */
public class MemberActivity extends AbsTemplateActivity {
    // 套餐：会员标识、金额（元），金额随订单提交
    private static final String[][] PLANS = {{"月费会员", "6"}, {"年费会员", "30"}, {"永久会员", "68"}};
    /**
     * Indexed in step with PLANS: PLAN_IDS[i] is the view that shows and buys PLANS[i], so both
     * arrays must keep the same length and order.
     */
    private static final int[] PLAN_IDS = {R.id.act_member_tv_yue, R.id.act_member_tv_nian, R.id.act_member_tv_yongjiu};

    /**
     * Written again each time loadMemberInfo succeeds.
     */
    TextView tvState;

    /**
     * Shared by both requests; it always hides the loading dialog and prefers the API error's
     * message field.
     */
    private final Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            hideLoadDialog();
            CustomerToast.showToast(mContext, throwable instanceof ESRetrofitUtil.APIException
                    ? ((ESRetrofitUtil.APIException) throwable).message : throwable.getMessage(), false);
        }
    };

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MemberActivity.class));
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return new TitleBarOptions("开通会员");
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_member;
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
        // Registered before any plan can be tapped, so the payment callback has a subscriber.
        RxBus.get().register(this);
        tvState = findViewById(R.id.act_member_tv_state);
        for (int i = 0; i < PLANS.length; i++) {
            // Copied into a final local so each click listener captures its own plan.
            final String[] plan = PLANS[i];
            TextView tvPlan = findViewById(PLAN_IDS[i]);
            // For example, the first view shows "月费会员  ¥6".
            tvPlan.setText(plan[0] + "  ¥" + plan[1]);
            tvPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A false result stops here; createOrder runs only when CommonBizUtils reports
                    // a logged-in user.
                    if (!CommonBizUtils.isLogin(mContext)) {
                        return;
                    }
                    createOrder(plan[0], plan[1]);
                }
            });
        }
    }

    @Override
    protected void initData() {
        loadMemberInfo();
    }

    private void loadMemberInfo() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getMemberInfo().subscribe(new Consumer<UserMemberInfo>() {
            @Override
            public void accept(UserMemberInfo userMemberInfo) throws Exception {
                MApp.getInstance().setUserMemberInfo(userMemberInfo);
                // An empty or null memberTag means no membership; otherwise the tag is shown after
                // "当前：".
                tvState.setText(TextUtils.isEmpty(userMemberInfo.memberTag) ? "您还不是会员" : "当前：" + userMemberInfo.memberTag);
            }
        }, onError));
    }

    private void createOrder(String memberTag, String money) {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().createRewardRecord(memberTag, money).subscribe(new Consumer<Rewardinfo>() {
            @Override
            public void accept(Rewardinfo rewardinfo) throws Exception {
                hideLoadDialog();
                // Each field is copied unchanged from the server's order response into the SDK
                // request.
                PayReq req = new PayReq();
                req.appId = rewardinfo.appid;
                req.partnerId = rewardinfo.partnerid;
                req.prepayId = rewardinfo.prepayid;
                req.nonceStr = rewardinfo.noncestr;
                req.timeStamp = rewardinfo.timestamp;
                req.packageValue = rewardinfo.packageValue;
                req.sign = rewardinfo.sign;
                // A false return from sendReq is taken to mean the WeChat client is missing.
                if (!MApp.getInstance().getWxapi().sendReq(req)) {
                    CustomerToast.showToast(mContext, "请先安装微信客户端再支付！", false);
                }
            }
        }, onError));
    }

    /**
     * 支付成功后重新读取会员信息，取消或失败只提示
     */
    @Subscribe(tags = {@Tag("WX_PAY_CALLBACK")}, thread = EventThread.MAIN_THREAD)
    public void onWxPayCallBack(BaseResp baseResp) {
        // Only ERR_OK reloads membership from the server; user cancel and every other code only
        // show a toast.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            loadMemberInfo();
        } else {
            CustomerToast.showToast(mContext, baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败", false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base class teardown so that no payment event reaches a destroyed
        // activity.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
