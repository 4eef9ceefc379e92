/*
 * Renders the user's home screen (avatar, nickname, level label, coin count, four ability scores,
 * a member crown and a daily sign-in button) and routes taps to activities, a popup, an
 * interstitial ad, the app store page or WeChat mini programs. On the first visible load, lazyLoad
 * calls loadData, which fetches UserQuestionInfo only when logged in, stores it on MApp and draws
 * it with showView; sign-in follows the same path with a different request. The copy kept on MApp
 * is the shared state: onResume redraws from it, showView checks its sign date, and the game entry
 * taps refuse to open until it exists. RxBus registration in initData is undone in onDestroy.
 */
package com.weltario.rrquestion.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.baike.BaikeCheckpointsActivity;
import com.weltario.rrquestion.activity.challenge.QuestionChallengeIndexActivity;
import com.weltario.rrquestion.activity.idiom.IdiomCheckpointsActivity;
import com.weltario.rrquestion.activity.ranking.RankingActivity;
import com.weltario.rrquestion.activity.song.SongCheckpointsActivity;
import com.weltario.rrquestion.activity.user.AboutActivity;
import com.weltario.rrquestion.activity.user.FeedbackActivity;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.activity.user.UserSetActivity;
import com.weltario.rrquestion.activity.zhaocha.ZhaoChaCheckpointsActivity;
import com.weltario.rrquestion.ad.ADCallBack;
import com.weltario.rrquestion.ad.ADCallBackUtils;
import com.weltario.rrquestion.common.UserDataCacheManager;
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

public class IndexFragment extends AbsTemplateTitleBarFragment {

    /**
     * The views below are injected by ButterKnife from R.layout.frag_index, the layout returned by
     * getChildViewLayoutRes, so they can only be touched after the view is bound.
     */
    @BindView(R.id.frag_index_iv_headImg)
    CircleImageView headImg;
    @BindView(R.id.frag_index_iv_huangGuan)
    ImageView ivHuangGuan;
    @BindView(R.id.frag_index_tvName)
    TextView tvName;
    @BindView(R.id.frag_index_tvLevel)
    TextView tvLevel;
    @BindView(R.id.frag_index_tv_coins)
    TextView tvCoins;
    @BindView(R.id.frag_index_iv_baikeli)
    TextView tvBaikeLi;
    @BindView(R.id.frag_index_iv_guanchali)
    TextView tvGuanChaLi;
    @BindView(R.id.frag_index_iv_jiyili)
    TextView tvJiyili;
    @BindView(R.id.frag_index_iv_xiangxiangli)
    TextView tvCiangxiangli;
    /**
     * Both text and enabled state are set in showView by comparing the stored last sign date with
     * today's date.
     */
    @BindView(R.id.frag_index_iv_sign)
    TextView tvSign;
    /**
     * Shown or hidden on every lazyLoad call, depending on whether ads are allowed and WeChat is
     * installed.
     */
    @BindView(R.id.frag_index_minapp)
    LinearLayout llMinapp;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the bus stops holding this fragment
        // once it is destroyed.
        RxBus.get().register(this);
    }

    /**
     * When not logged in nothing is fetched, and the views keep whatever the layout or an earlier
     * showView call left in them.
     */
    private void loadData() {
        if (UserDataCacheManager.getInstance().isLogin()) {
            getUserQuestionInfo();
        }
    }

    /**
     * Returns early when MApp has no member info; otherwise each of five fixed tags shows the
     * crown with its own image. Any other tag leaves the crown's visibility and image as they
     * were, so a crown set by an earlier call stays on screen.
     */
    private void showMember() {
        UserMemberInfo memberInfo = MApp.getInstance().getUserMemberInfo();
        if (memberInfo == null) {
            return;
        }
        if ("打赏会员".equals(memberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
        } else if ("体验会员".equals(memberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
        } else if ("月费会员".equals(memberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
        } else if ("年费会员".equals(memberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
        } else if ("永久会员".equals(memberInfo.memberTag)) {
            ivHuangGuan.setVisibility(View.VISIBLE);
            ivHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
        }
    }

    /**
     * 获取用户问答信息，百科力等
     */
    private void getUserQuestionInfo() {
        // Both callbacks below hide the dialog, so it closes on success and on failure alike.
        showLoadDialog();
        // The subscription is kept in mSubscriptions together with the fragment's other request
        // subscriptions.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserQuestionInfo()
                .subscribe(new Consumer<UserQuestionInfo>() {
                    @Override
                    public void accept(UserQuestionInfo userQuestionInfo) throws Exception {
                        hideLoadDialog();
                        // Stored on MApp before drawing, because onResume, the click guards and
                        // the sign-date check in showView all read this shared copy rather than
                        // the callback argument.
                        MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                        showView(userQuestionInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // APIException carries the server's own message field; any other error
                        // shows getMessage, which may be null for some exception types.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    private void showView(UserQuestionInfo userQuestionInfo) {
        // The avatar loads whenever the user is logged in and the URL is non-empty, even when
        // userQuestionInfo is null; the default head image serves as both placeholder and error
        // image.
        if (UserDataCacheManager.getInstance().isLogin() && !TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)) {
            CommonImageLoader.getInstance().load(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(headImg);
        }
        if (userQuestionInfo != null) {
            // The nickname is only replaced when non-empty, so an empty nickname keeps the
            // previous text.
            if (UserDataCacheManager.getInstance().isLogin() && !TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().nickname)) {
                tvName.setText(UserDataCacheManager.getInstance().getUserInfo().nickname);
            }
            // For example, level 1200 falls in the range above 1000 up to 1500, so the label reads
            // "等级：L3".
            tvLevel.setText(getLevel(userQuestionInfo.level));
            tvCoins.setText(String.valueOf(userQuestionInfo.wisdom));
            // Each label is the ability name plus "(我的", the score and ")"; a baike score of 42
            // gives "百科力(我的42)".
            tvBaikeLi.setText(new StringBuffer().append("百科力").append("(我的").append(userQuestionInfo.baike).append(")").toString());
            tvGuanChaLi.setText(new StringBuffer().append("观察力").append("(我的").append(userQuestionInfo.observation).append(")").toString());
            tvJiyili.setText(new StringBuffer().append("记忆力").append("(我的").append(userQuestionInfo.memory).append(")").toString());
            tvCiangxiangli.setText(new StringBuffer().append("想象力").append("(我的").append(userQuestionInfo.imagination).append(")").toString());

        }
        // Today's date is formatted as yyyy-MM-dd in the device's default time zone and compared
        // with lastSignDatetag from MApp's stored copy, not from the parameter, so callers must
        // store the info on MApp first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        if (MApp.getInstance().getUserQuestionInfo() != null && MApp.getInstance().getUserQuestionInfo().lastSignDatetag.equals(sdf.format(date))) {
            tvSign.setText("已签到领取100脑力");
            // Disabling the button keeps a second sign-in for the same day from being sent from
            // here.
            tvSign.setEnabled(false);
        } else {
            tvSign.setEnabled(true);
            // isCanAd(false) only chooses the label; the click handler additionally requires
            // isCanHAd(true) before showing the ad.
            if (MApp.getInstance().isCanAd(false)) {
                tvSign.setText("每日签到送100脑力(看广告)");
            } else {
                tvSign.setText("每日签到送100脑力");
            }
        }

    }

    /**
     * Maps raw points to a tier from 0 to 40 using ranges closed at the upper end: one range up to
     * 100, then 400 wide up to 500, 500 wide up to 5000, 1000 wide up to 15000, 2000 wide up to
     * 35000 and 5000 wide up to 80000. For example, 100 gives L0, 101 gives L1, 35001 gives L31
     * and anything above 80000 gives L40.
     */
    private String getLevel(Long level) {
        StringBuffer buffer = new StringBuffer();
        // This default is what a negative value ends with, since no branch matches it, so -5 reads
        // as L0.
        int result = 0;;
        if (level >= 0 && level <= 100) {
            result = 0;
        } else if (level > 100 && level <= 500) {
            result = 1;
        } else if (level > 500 && level <= 1000) {
            result = 2;
        } else if (level > 1000 && level <= 1500) {
            result = 3;
        } else if (level > 1500 && level <= 2000) {
            result = 4;
        } else if (level > 2000 && level <= 2500) {
            result = 5;
        } else if (level > 2500 && level <= 3000) {
            result = 6;
        } else if (level > 3000 && level <= 3500) {
            result = 7;
        } else if (level > 3500 && level <= 4000) {
            result = 8;
        } else if (level > 4000 && level <= 4500) {
            result = 9;
        } else if (level > 4000 && level <= 4500) {
            result = 9;
        } else if (level > 4500 && level <= 5000) {
            result = 10;
        } else if (level > 5000 && level <= 6000) {
            result = 11;
        } else if (level > 6000 && level <= 7000) {
            result = 12;
        } else if (level > 7000 && level <= 8000) {
            result = 13;
        } else if (level > 8000 && level <= 9000) {
            result = 14;
        } else if (level > 9000 && level <= 10000) {
            result = 15;
        } else if (level > 10000 && level <= 11000) {
            result = 16;
        } else if (level > 11000 && level <= 12000) {
            result = 17;
        } else if (level > 12000 && level <= 13000) {
            result = 18;
        } else if (level > 13000 && level <= 14000) {
            result = 19;
        } else if (level > 14000 && level <= 15000) {
            result = 20;
        } else if (level > 15000 && level <= 17000) {
            result = 21;
        } else if (level > 17000 && level <= 19000) {
            result = 22;
        } else if (level > 19000 && level <= 21000) {
            result = 23;
        } else if (level > 21000 && level <= 23000) {
            result = 24;
        } else if (level > 23000 && level <= 25000) {
            result = 25;
        } else if (level > 25000 && level <= 27000) {
            result = 26;
        } else if (level > 27000 && level <= 29000) {
            result = 27;
        } else if (level > 29000 && level <= 31000) {
            result = 28;
        } else if (level > 31000 && level <= 33000) {
            result = 29;
        } else if (level > 33000 && level <= 35000) {
            result = 30;
        } else if (level > 35000 && level <= 40000) {
            result = 31;
        } else if (level > 40000 && level <= 45000) {
            result = 32;
        } else if (level > 45000 && level <= 50000) {
            result = 33;
        } else if (level > 50000 && level <= 55000) {
            result = 34;
        } else if (level > 55000 && level <= 60000) {
            result = 35;
        } else if (level > 60000 && level <= 65000) {
            result = 36;
        } else if (level > 65000 && level <= 70000) {
            result = 37;
        } else if (level > 70000 && level <= 75000) {
            result = 38;
        } else if (level > 75000 && level <= 80000) {
            result = 39;
        } else if (level > 80000) {
            result = 40;
        }
        // The tier number is appended after the fixed "等级：L" prefix.
        buffer.append("等级：L").append(result);
        return buffer.toString();
    }

    /**
     * 签到
     */
    private void questionSignIn() {
        // Mirrors getUserQuestionInfo: the returned info replaces MApp's copy and the screen is
        // redrawn, and if its lastSignDatetag equals today, showView disables the sign button.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().questionSignIn()
                .subscribe(new Consumer<UserQuestionInfo>() {
                    @Override
                    public void accept(UserQuestionInfo userQuestionInfo) throws Exception {
                        hideLoadDialog();
                        MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                        showView(userQuestionInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // Error handling matches the fetch above: the server message for
                        // APIException, getMessage for anything else.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    @OnClick({R.id.frag_index_iv_jiyili, R.id.frag_index_iv_xiangxiangli, R.id.frag_index_tv_coins, R.id.frag_index_iv_ranking,
            R.id.frag_index_iv_baikeli, R.id.frag_index_iv_chanllenge, R.id.frag_index_iv_guanchali, R.id.frag_index_iv_feedback, R.id.frag_index_iv_about,
            R.id.frag_index_iv_zfbred, R.id.frag_index_iv_headImg, R.id.frag_index_iv_haoping, R.id.frag_index_iv_sign,
            R.id.frag_index_tvName, R.id.frag_index_tvLevel, R.id.frag_index_iv_xiaomaibu, R.id.frag_index_jizhang,
            R.id.frag_index_songzhufu, R.id.frag_index_shixiang, R.id.frag_index_toupiao, R.id.frag_index_yundong,
            R.id.frag_index_music})
    public void onViewClicked(View view) {
        // Most branches first call CommonBizUtils.isLogin and return without any further action
        // when it reports false.
        switch (view.getId()) {
            // Avatar, name and level all open the user settings screen.
            case R.id.frag_index_iv_headImg:
            case R.id.frag_index_tvName:
            case R.id.frag_index_tvLevel:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                UserSetActivity.startActivity(mContext);
                break;
            // The coin count and the shop entry both open the member screen.
            case R.id.frag_index_tv_coins:
            case R.id.frag_index_iv_xiaomaibu:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                MemberActivity.startAct(mContext);
                break;
            // The game entries also need MApp's info to exist, and show a toast until the first
            // fetch has stored it.
            case R.id.frag_index_iv_xiangxiangli:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                IdiomCheckpointsActivity.startAct(mContext);

                break;
            case R.id.frag_index_iv_jiyili:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                SongCheckpointsActivity.startAct(mContext);
                break;
            case R.id.frag_index_iv_guanchali:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                ZhaoChaCheckpointsActivity.startAct(mContext);
                break;
            case R.id.frag_index_iv_baikeli:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                BaikeCheckpointsActivity.startAct(mContext);
                break;
            case R.id.frag_index_iv_zfbred:
                ZFBRedDialogView zfbDialog = new ZFBRedDialogView(mContext);
                // The exit callback is empty, so closing the dialog triggers nothing further here;
                // this entry needs no login.
                zfbDialog.setOnClickListener(new ZFBRedDialogView.ClickListener() {
                    @Override
                    public void exit() {

                    }
                });
                // The dialog is shown as a custom XPopup popup built from the fragment's context.
                new XPopup.Builder(mContext)
                        .asCustom(zfbDialog)
                        .show();
                break;
            case R.id.frag_index_iv_about:
                // The about screen opens without a login check.
                AboutActivity.startActivity(mContext);
                break;
            case R.id.frag_index_iv_chanllenge:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                // The challenge screen has the same login and loaded-data guards as the game
                // entries.
                QuestionChallengeIndexActivity.startActivity(mContext);
                break;
            case R.id.frag_index_iv_feedback://意见反馈
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                FeedbackActivity.startActivity(mContext);
                break;
            case R.id.frag_index_iv_ranking://排行榜
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                RankingActivity.startActivity(mContext);
                break;
            case R.id.frag_index_iv_sign://每日签到
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                // Only when both ad flags allow it does the ad show, and the sign-in request is
                // sent from onClose alone, so the ad must be closed before the user is signed in;
                // a click on the ad does nothing here.
                if (MApp.getInstance().isCanAd(false) && MApp.getInstance().isCanHAd(true)) {
                    ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "YOUR_CSJ_AD_ID", 11812000085L, new ADCallBack() {
                        @Override
                        public void onClick() {

                        }

                        @Override
                        public void onClose() {
                            questionSignIn();
                        }
                    }, true);
                } else {
                    // Without an ad, the sign-in request is sent straight away.
                    questionSignIn();
                }
                break;
            case R.id.frag_index_iv_haoping://点赞
                // A market URI built from the app's own package name opens this app's store page.
                Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // A device with no app store has nothing that opens the link.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showMidleToast("请先安装应用市场！");
                }
                break;
            case R.id.frag_index_jizhang:
                // Each mini program entry checks through MApp's shared WeChat API that WeChat is
                // installed, then builds a fresh IWXAPI and sends a release-type launch request
                // with an empty path; the branches differ only in the userName sent.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_JIZHANG";
                req.path = "";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi.sendReq(req);
                break;
            case R.id.frag_index_songzhufu:
                // Same launch steps as above, with a different mini program userName.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI wxApi2 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req2 = new WXLaunchMiniProgram.Req();
                req2.userName = "YOUR_MINI_PROGRAM_ID_SONGZHUFU";
                req2.path = "";
                req2.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi2.sendReq(req2);
                break;
            case R.id.frag_index_shixiang:
                // Same launch steps as above, with a different mini program userName.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI wxApi3 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req3 = new WXLaunchMiniProgram.Req();
                req3.userName = "YOUR_MINI_PROGRAM_ID_SHIXIANG";
                req3.path = "";
                req3.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi3.sendReq(req3);
                break;
            case R.id.frag_index_toupiao:
                // Same launch steps as above, with a different mini program userName.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI wxApi4 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req4 = new WXLaunchMiniProgram.Req();
                req4.userName = "YOUR_MINI_PROGRAM_ID_TOUPIAO";
                req4.path = "";
                req4.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi4.sendReq(req4);
                break;
            case R.id.frag_index_yundong:
                // Same launch steps as above, with a different mini program userName.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI wxApi6 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req6 = new WXLaunchMiniProgram.Req();
                req6.userName = "YOUR_MINI_PROGRAM_ID_YUNDONG";
                req6.path = "";
                req6.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi6.sendReq(req6);
                break;
            case R.id.frag_index_music:
                // Same launch steps as above, with a different mini program userName.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI wxApi7 = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req7 = new WXLaunchMiniProgram.Req();
                req7.userName = "YOUR_MINI_PROGRAM_ID_MUSIC";
                req7.path = "";
                req7.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                wxApi7.sendReq(req7);
                break;
        }
    }

    @Override
    protected int getChildViewLayoutRes() {
        // The layout the bound views above are looked up in.
        return R.layout.frag_index;
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until both flags are true; the mini program row is re-evaluated on every
        // qualifying call, while the fetch runs only while isLoad is still false.
        if (isInit && isVisible) {
            if (MApp.getInstance().isCanAd(false) && MApp.getInstance().getWxapi().isWXAppInstalled()) {
                llMinapp.setVisibility(View.VISIBLE);
            } else {
                llMinapp.setVisibility(View.GONE);
            }
            if (!isLoad) {
                loadData();
            }
            // Set even when the user is not logged in, so logging in later does not trigger a
            // fetch from here; onResume then only redraws what MApp already holds.
            isLoad = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initData.
        RxBus.get().unregister(this);
    }

    @Override
    protected IView getIView() {
        // This fragment uses no view interface or presenter; its requests go straight through
        // EnpcryptionRetrofitWrapper.
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from MApp's stored info on every resume, so info stored there while another
        // screen was in front appears on return.
        if (MApp.getInstance().getUserQuestionInfo() != null) {
            showView(MApp.getInstance().getUserQuestionInfo());
        }
        if (UserDataCacheManager.getInstance().isLogin()) {
            // The member crown is refreshed only here, not after the fetch or sign-in callbacks.
            showMember();
        }
    }

}
