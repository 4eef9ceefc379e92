/*
 * Builds the personal-centre tab: it shows the logged-in user's avatar, nickname, ID, four ability
 * scores, daily sign-in state and membership crown, and routes taps to the quiz, settings,
 * feedback, about and member screens or to WeChat mini programs. lazyLoad drives each visible
 * pass, first deciding on the ad and mini-program sections, then drawing cached data and, when
 * logged in, fetching fresh user info. Shared state lives in MApp (question and member info) and
 * UserDataCacheManager (login flag and user info), which the network callbacks update before the
 * views redraw. initData registers the fragment on RxBus and onDestroy unregisters it, so
 * USER_DATA_UPDATE events reach onUpdateUserInfo only in between.
 */
package com.weltario.rrquestion.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.widget.CircleImageView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.baike.BaikeCheckpointsActivity;
import com.weltario.rrquestion.activity.idiom.IdiomCheckpointsActivity;
import com.weltario.rrquestion.activity.song.SongCheckpointsActivity;
import com.weltario.rrquestion.activity.user.AboutActivity;
import com.weltario.rrquestion.activity.user.FeedbackActivity;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.activity.user.UserSetActivity;
import com.weltario.rrquestion.activity.zhaocha.ZhaoChaCheckpointsActivity;
import com.weltario.rrquestion.ad.ADCallBackUtils;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.entity.UserMemberInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.utils.CommonBizUtils;
import com.weltario.rrquestion.widget.dialog.ZFBRedDialogView;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @function 个人中心界面
 */

public class MineFragment extends AbsTemplateTitleBarFragment {


    /**
     * ButterKnife fills these view fields from the layout returned by getChildViewLayoutRes, so
     * each id must exist in that layout.
     */
    @BindView(R.id.frag_mine_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.frag_n_mine_iv_sign)
    TextView tvSign;
    @BindView(R.id.frag_mine_tv_name)
    TextView tvName;
    @BindView(R.id.frag_mine_tv_account)
    TextView tvAccount;
    @BindView(R.id.frag_mine_tv_baikeli)
    TextView tvBaikeli;
    @BindView(R.id.frag_mine_tv_guanchali)
    TextView tvGuanchali;
    @BindView(R.id.frag_mine_tv_xiangxiangli)
    TextView tvXiangxiangli;
    @BindView(R.id.frag_mine_tv_jiyili)
    TextView tvJiyili;
    @BindView(R.id.frag_mine_ll_li)
    LinearLayout li;
    @BindView(R.id.frag_mine_srl_view)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_mine_minapp)
    LinearLayout llMinapp;
    @BindView(R.id.frag_mine_iv_huangGuan)
    ImageView ivHuangGuan;
    /**
     * Bound but set to GONE on every lazyLoad pass, so its click case only fires if something else
     * makes it visible.
     */
    @BindView(R.id.frag_n_mine_ll_zfbred)
    LinearLayout llZfbRed;
    /**
     * Container for the feed ad; lazyLoad shows it and loads the ad into it, or hides it.
     */
    @BindView(R.id.frag_n_mine_fl_ad)
    FrameLayout flAd;
    @BindView(R.id.frag_n_mine_ll_reward)
    LinearLayout llReward;

    /**
     * No presenter or view contract is supplied; the network calls in this class go straight
     * through EnpcryptionRetrofitWrapper instead.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering here is what lets onUpdateUserInfo receive USER_DATA_UPDATE posts; onDestroy
        // undoes it.
        RxBus.get().register(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold, so this body runs only once the views are bound and the fragment
        // is showing; each later showing repeats it.
        if (isInit && isVisible) {

            // When isCanAd(true) allows it, the ad container is shown and filled; otherwise it is
            // removed from layout with GONE so it takes no space.
            if (MApp.getInstance().isCanAd(true)) {
                flAd.setVisibility(View.VISIBLE);
                ADCallBackUtils.showInfoCSJAD(mContext, flAd, false, true);
            } else {
                flAd.setVisibility(View.GONE);
            }

            // isLoad is set at the end of this block, so the pull-to-refresh listener is attached
            // only on the first qualifying pass.
            if (!isLoad) {
                loadData();
            }

            // The four scores come from MApp's question info; before that info exists every score
            // is shown as 0.
            if (MApp.getInstance().getUserQuestionInfo() != null) {
                tvBaikeli.setText(new StringBuffer().append(MApp.getInstance().getUserQuestionInfo().baike).toString());
                tvGuanchali.setText(new StringBuffer().append(MApp.getInstance().getUserQuestionInfo().observation).toString());
                tvXiangxiangli.setText(new StringBuffer().append(MApp.getInstance().getUserQuestionInfo().imagination).toString());
                tvJiyili.setText(new StringBuffer().append(MApp.getInstance().getUserQuestionInfo().memory).toString());
            } else {
                tvBaikeli.setText(new StringBuffer().append(0).toString());
                tvGuanchali.setText(new StringBuffer().append(0).toString());
                tvXiangxiangli.setText(new StringBuffer().append(0).toString());
                tvJiyili.setText(new StringBuffer().append(0).toString());
            }


            // The mini-program row needs both isCanAd(false) and an installed WeChat client, the
            // same client check the click cases repeat before launching.
            if (MApp.getInstance().isCanAd(false) && MApp.getInstance().getWxapi().isWXAppInstalled()) {
                llMinapp.setVisibility(View.VISIBLE);
            } else {
                llMinapp.setVisibility(View.GONE);
            }
            llZfbRed.setVisibility(View.GONE);


            // The cached user is drawn at once, then loadUserInfo asks the server and redraws on
            // success; showMember adds the crown from MApp's member info.
            if (UserDataCacheManager.getInstance().isLogin()) {
                showUserData(UserDataCacheManager.getInstance().getUserInfo());
                loadUserInfo();
                showMember();
            }
            isLoad = true;
        }
    }

    /**
     * Attaches the pull-to-refresh handler; a refresh re-fetches user info only for a logged-in
     * user.
     */
    private void loadData() {
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (UserDataCacheManager.getInstance().isLogin()) {
                    loadUserInfo();
                } else {
                    // With no login there is nothing to fetch, so the refresh is ended at once and
                    // the pull gesture does not stay in its refreshing state.
                    mSrlView.finishRefresh();
                }
            }
        });
    }

    private void loadUserInfo() {
        // Fetches the current user; the refresh spinner is ended on both success and failure. The
        // subscription is kept in mSubscriptions with the others this fragment starts.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserInfo()
                .subscribe(new Consumer<UserInfo>() {
                               @Override
                               public void accept(UserInfo userInfo) throws Exception {
                                   mSrlView.finishRefresh();
                                   // The result is saved to the cache first and then read back, so
                                   // the screen shows exactly what UserDataCacheManager now holds.
                                   UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                                   showUserData(UserDataCacheManager.getInstance().getUserInfo());
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mSrlView.finishRefresh();
                                hideLoadDialog();
                                // Server errors of type APIException show their own message field;
                                // any other failure shows the throwable's message.
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        }));
    }

    /**
     * Runs on the main thread for each RxBus post tagged USER_DATA_UPDATE, redrawing the header
     * from the posted UserInfo without a network call.
     */
    @Subscribe(tags = {
            @Tag("USER_DATA_UPDATE"),
    }, thread = EventThread.MAIN_THREAD)
    public void onUpdateUserInfo(UserInfo userInfo) {
        showUserData(userInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus deliveries to a destroyed fragment whose views are gone.
        RxBus.get().unregister(this);
    }

    /**
     * Draws the header from a UserInfo and sets the sign-in button. It also ends any
     * pull-to-refresh, since it is the common last step of the cache, network and event paths.
     */
    private void showUserData(UserInfo userInfo) {
        mSrlView.finishRefresh();
        // An empty avatar URL skips the loader and sets the default head image; a failed or
        // pending load also shows that default through error and placeholder.
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance()
                    .load(userInfo.avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(ivHeadImg);
        } else {
            ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }

        tvName.setText(String.valueOf(userInfo.nickname));
        tvAccount.setText("ID: " + userInfo.id);


        // Today is formatted in the device's default time zone as year-month-day and compared with
        // lastSignDatetag; an equal string means already signed today, so the button is disabled
        // with the "signed" text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // Without question info the else branch runs, leaving sign-in enabled; the click case then
        // blocks it with a "loading" toast.
        if (MApp.getInstance().getUserQuestionInfo() != null && MApp.getInstance().getUserQuestionInfo().lastSignDatetag.equals(dateFormat.format(date))) {
            tvSign.setText("已签到领取100脑力");
            tvSign.setEnabled(false);
        } else {
            tvSign.setEnabled(true);
            tvSign.setText("每日签到送100脑力");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * One handler for every tappable row. Most user features return early when
     * CommonBizUtils.isLogin reports no login; about, the ZFB red dialog and the reward row skip
     * that check.
     */
    @OnClick({R.id.frag_mine_iv_headImg, R.id.frag_mine_ll_jiyili, R.id.frag_mine_ll_xiangxiangli, R.id.frag_mine_ll_name, R.id.frag_mine_ll_setting,
            R.id.frag_mine_ll_baikeli, R.id.frag_mine_ll_feelback, R.id.frag_mine_ll_guanchali, R.id.frag_n_mine_iv_sign, R.id.frag_mine_music,
            R.id.frag_mine_jizhang, R.id.frag_mine_songzhufu, R.id.frag_mine_shixiang, R.id.frag_mine_yundong, R.id.frag_mine_ll_abount, R.id.frag_n_mine_ll_zfbred, R.id.frag_n_mine_ll_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Head image and name fall through to the same case and both open user settings.
            case R.id.frag_mine_iv_headImg:
            case R.id.frag_mine_ll_name:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                UserSetActivity.startActivity(mContext);
                break;
            // Opens the same settings screen as the head image, but through a plain Intent rather
            // than the activity's own start helper.
            case R.id.frag_mine_ll_setting:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                startActivity(new Intent(mContext, UserSetActivity.class));
                break;
            case R.id.frag_mine_ll_feelback:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                FeedbackActivity.startActivity(mContext);
                break;
            // Each ability row opens its checkpoints screen as paired here: jiyili to song,
            // xiangxiangli to idiom, baikeli to baike, guanchali to ZhaoCha.
            case R.id.frag_mine_ll_jiyili:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }

                // The checkpoint screens are opened only after question info has loaded; until
                // then a short "loading, please wait" toast is shown.
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }

                SongCheckpointsActivity.startAct(mContext);
                break;
            case R.id.frag_mine_ll_xiangxiangli:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }

                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }

                IdiomCheckpointsActivity.startAct(mContext);
                break;
            case R.id.frag_mine_ll_baikeli:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }

                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }

                BaikeCheckpointsActivity.startAct(mContext);
                break;
            case R.id.frag_mine_ll_guanchali:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }

                ZhaoChaCheckpointsActivity.startAct(mContext);
                break;
            // Sign-in needs both a login and loaded question info, then calls questionSignIn.
            case R.id.frag_n_mine_iv_sign:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                questionSignIn();
                break;
            // The five mini-program cases differ only in the userName they send; each checks the
            // WeChat client first and shows an install prompt instead of launching.
            case R.id.frag_mine_music:
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                // A new IWXAPI is created per tap from the app id string rather than reusing
                // MApp's instance, which is used only for the install check.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINIPROGRAM_ID_MUSIC"; // 填小程序原始id
                req.path = "";////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            case R.id.frag_mine_jizhang:
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api2 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req2 = new WXLaunchMiniProgram.Req();
                req2.userName = "YOUR_MINIPROGRAM_ID_JIZHANG"; // 填小程序原始id
                req2.path = "";////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req2.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api2.sendReq(req2);
                break;
            case R.id.frag_mine_shixiang:
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api3 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req3 = new WXLaunchMiniProgram.Req();
                req3.userName = "YOUR_MINIPROGRAM_ID_SHIXIANG"; // 填小程序原始id
                req3.path = "";////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req3.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api3.sendReq(req3);
                break;
            case R.id.frag_mine_yundong:
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api4 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req4 = new WXLaunchMiniProgram.Req();
                req4.userName = "YOUR_MINIPROGRAM_ID_YUNDONG"; // 填小程序原始id
                req4.path = "";////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req4.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api4.sendReq(req4);
                break;
            case R.id.frag_mine_songzhufu:
                if(!MApp.getInstance().getWxapi().isWXAppInstalled()){
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api5 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req5 = new WXLaunchMiniProgram.Req();
                req5.userName = "YOUR_MINIPROGRAM_ID_SONGZHUFU"; // 填小程序原始id
                req5.path = "";////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                req5.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api5.sendReq(req5);
                break;
            case R.id.frag_mine_ll_abount:
                AboutActivity.startActivity(mContext);
                break;
            // Shows the ZFB red dialog in an XPopup; the exit callback is empty, so closing it
            // does nothing further here.
            case R.id.frag_n_mine_ll_zfbred:
                ZFBRedDialogView zfbRedDialogView = new ZFBRedDialogView(mContext);
                zfbRedDialogView.setOnClickListener(new ZFBRedDialogView.ClickListener() {
                    @Override
                    public void exit() {
                    }
                });
                new XPopup.Builder(mContext)
                        .asCustom(zfbRedDialogView)
                        .show();
                break;
            // Opens the member screen with no login check.
            case R.id.frag_n_mine_ll_reward:
                MemberActivity.startAct(mContext);
                break;
        }
    }

    /**
     * Calls the sign-in API behind a loading dialog, which is hidden on both outcomes.
     */
    private void questionSignIn() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().questionSignIn()
                .subscribe(new Consumer<UserQuestionInfo>() {
                               @Override
                               public void accept(UserQuestionInfo userQuestionInfo) throws Exception {
                                   hideLoadDialog();
                                   // The returned info replaces MApp's copy before the label is
                                   // recomputed, so other screens reading MApp see the new sign
                                   // date and scores.
                                   MApp.getInstance().setUserQuestionInfo(userQuestionInfo);

                                   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                   Date date = new Date();
                                   // Same date rule as showUserData: a lastSignDatetag equal to
                                   // today disables the button.
                                   if (MApp.getInstance().getUserQuestionInfo() != null && MApp.getInstance().getUserQuestionInfo().lastSignDatetag.equals(dateFormat.format(date))) {
                                       tvSign.setText("已签到领取100脑力");
                                       tvSign.setEnabled(false);
                                   } else {
                                       tvSign.setEnabled(true);
                                       tvSign.setText("每日签到送100脑力");
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        }));
    }

    /**
     * 显示会员标识
     */
    private void showMember() {
        UserMemberInfo userMemberInfo = MApp.getInstance().getUserMemberInfo();
        if (userMemberInfo == null) {
            return;
        }

        // Each known memberTag value shows the crown with its own image; a null member info or an
        // unmatched tag returns without touching the crown, so it keeps whatever visibility it
        // had.
        if ("打赏会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
        } else if ("体验会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
        } else if ("月费会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
        } else if ("年费会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
        } else if ("永久会员".equals(userMemberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
        }
    }
}
