/*
 * Runs a home screen tab that shows the signed-in user's avatar, name, level and coin count, opens
 * quiz and game activities or WeChat mini programs from its buttons, and lists a daily ranking
 * with like buttons. The first lazyLoad while the tab is visible starts loadRank, a banner and the
 * user question info request. Pull-to-refresh and load-more call loadRank again, which puts the
 * first three entries of page one into podium slots and appends every other entry to rankingItems
 * for the RecyclerView adapter. The two doLikeOrCancel overloads post a like and then edit either
 * a podium slot or the list before redrawing. pageNum, rankingItems, todayLikeItems and the three
 * slots are shared by all these callbacks, and the question info cached in MApp gates the
 * checkpoint buttons and feeds onResume.
 */
package com.weltario.rrquestion.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.widget.CircleImageView;
import cn.frank.androidlib.widget.YLCircleImageView;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.baike.BaikeCheckpointsActivity;
import com.weltario.rrquestion.activity.challenge.QuestionChallengeIndexActivity;
import com.weltario.rrquestion.activity.idiom.IdiomCheckpointsActivity;
import com.weltario.rrquestion.activity.ranking.RankingActivity;
import com.weltario.rrquestion.activity.song.SongCheckpointsActivity;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.activity.user.UserSetActivity;
import com.weltario.rrquestion.activity.zhaocha.ZhaoChaCheckpointsActivity;
import com.weltario.rrquestion.ad.ADCallBackUtils;
import com.weltario.rrquestion.adapter.ranking.QuestionRankingRvAdapter;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.TodayLikeItem;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.entity.UserMemberInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.entity.ranking.QuestionRankingItem;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.resp.ConstantBooleanResp;
import com.weltario.rrquestion.utils.CommonBizUtils;
import com.weltario.rrquestion.utils.CustomerAdUtils;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fields marked with BindView are injected by ButterKnife from ids in the layout named by
 * getChildViewLayoutRes, so they hold null until that binding has run and must not be touched
 * earlier.
 */
public class IndexNFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_index_n_ivChallenge)
    YLCircleImageView ivChallenge;

    /**
     * Empty-state label: loadRank hides it as soon as any podium slot or list entry exists and
     * shows it only when the slots and the list are all empty.
     */
    @BindView(R.id.frag_index_n_tvNo)
    TextView tvNo;
    /**
     * Holds the entries from fourth place onward of page one plus every entry of later pages;
     * loadRank sets it to GONE whenever rankingItems is empty.
     */
    @BindView(R.id.frag_index_n_rv_todayRanking)
    RecyclerView rvTodayRanking;
    /**
     * Created in initData and fed rankingItems through setChangedData after every load and every
     * list like.
     */
    private QuestionRankingRvAdapter todayRankingRvAdapter;

    /**
     * The "one" views form the first podium slot and are drawn only by showTopRanking from
     * rankingItemOne; the "two" and "three" groups below are drawn the same way from their own
     * slots.
     */
    @BindView(R.id.frag_index_n_one_tvName)
    TextView rankingOnetvName;
    @BindView(R.id.frag_index_n_one_tvStep)
    TextView rankingOnetvStep;
    @BindView(R.id.frag_index_n_one_tvLikeNumber)
    TextView rankingOnetvLikeNumber;
    @BindView(R.id.frag_index_n_iv_headImg_one)
    CircleImageView rankingOneIvHeadimg;
    @BindView(R.id.frag_index_n_one_ivLike)
    ImageView rankingOneivLike;
    @BindView(R.id.frag_index_n_one_fl)
    FrameLayout rankingOnefl;
    /**
     * Crown overlay on the first slot's avatar; showTopRanking picks its image from the entry's
     * member tag or hides it.
     */
    @BindView(R.id.frag_index_n_iv_headImg_one_iv_huangGuan)
    ImageView rankingOneIvHuangGuan;

    /**
     * tvName, tvCoins, tvLevel and headImg show the current user and are filled by showView, from
     * onResume or after getUserQuestionInfo succeeds.
     */
    @BindView(R.id.frag_index_n_tvName)
    TextView tvName;
    @BindView(R.id.frag_index_n_tv_coins)
    TextView tvCoins;
    @BindView(R.id.frag_index_n_tvLevel)
    TextView tvLevel;
    @BindView(R.id.frag_index_n_iv_headImg)
    CircleImageView headImg;

    @BindView(R.id.frag_index_n_two_tvName)
    TextView rankingTwotvName;
    @BindView(R.id.frag_index_n_two_ivLike)
    ImageView rankingTwoivLike;
    @BindView(R.id.frag_index_n_two_tvStep)
    TextView rankingTwotvStep;
    @BindView(R.id.frag_index_n_two_tvLikeNumber)
    TextView rankingTwotvLikeNumber;
    @BindView(R.id.frag_index_n_iv_headImg_two)
    CircleImageView rankingTwoIvHeadimg;
    @BindView(R.id.frag_index_n_two_fl)
    FrameLayout rankingTwofl;
    @BindView(R.id.frag_index_n_iv_headImg_two_iv_huangGuan)
    ImageView rankingTwoIvHuangGuan;

    @BindView(R.id.frag_index_n_iv_headImg_three)
    CircleImageView rankingThreeIvHeadimg;
    @BindView(R.id.frag_index_n_three_tvName)
    TextView rankingThreetvName;
    @BindView(R.id.frag_index_n_three_tvStep)
    TextView rankingThreetvStep;
    @BindView(R.id.frag_index_n_three_tvLikeNumber)
    TextView rankingThreetvLikeNumber;
    @BindView(R.id.frag_index_n_three_ivLike)
    ImageView rankingThreeivLike;
    @BindView(R.id.frag_index_n_three_fl)
    FrameLayout rankingThreefl;
    @BindView(R.id.frag_index_n_iv_headImg_three_iv_huangGuan)
    ImageView rankingThreeIvHuangGuan;

    /**
     * Crown beside the current user's avatar, set only by showMember from the member info cached
     * in MApp.
     */
    @BindView(R.id.frag_index_n_iv_huangGuan)
    ImageView ivHuangGuan;

    /**
     * Container for the information-feed ad; lazyLoad and resetView switch it between VISIBLE and
     * GONE.
     */
    @BindView(R.id.frag_index_n_fl_ad)
    FrameLayout flAd;

    /**
     * Filled once by CustomerAdUtils.loadBanner during the first lazyLoad, and only when ads are
     * allowed and the reward flag is off.
     */
    @BindView(R.id.ad_banner)
    Banner adBanner;

    @BindView(R.id.frag_index_minapp)
    LinearLayout llMinapp;

    /**
     * Pull-to-refresh and load-more host; every loadRank result or error finishes both indicators,
     * whichever one started the request.
     */
    @BindView(R.id.frag_index_n_srl_view)
    SmartRefreshLayout mSrlView;

    @BindView(R.id.frag_index_ll_ivGuanCha)
    LinearLayout ivGuanCha;

    /**
     * The first three entries of page one, drawn as the podium. They are set to null when a
     * page-one reload starts and stay null when page one has fewer entries, which showTopRanking
     * draws as an invisible slot.
     */
    private QuestionRankingItem rankingItemOne;
    private QuestionRankingItem rankingItemTwo;
    private QuestionRankingItem rankingItemThree;
    /**
     * Users the current user liked today. Only the logged-in branch of loadRank refills it; each
     * entry's targetId is matched against an entry's userId to set isLike to 1. The logged-out
     * branch reads it without refilling, so it keeps the last logged-in result, or is empty if
     * there was none.
     */
    private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();
    /**
     * Backing list for the RecyclerView: cleared when page one loads, grown by each later page,
     * and edited in place by the one-argument doLikeOrCancel.
     */
    private final List<QuestionRankingItem> rankingItems = new ArrayList<>();
    /**
     * Sent as the page size. loadRank takes a shorter page as the last one.
     */
    private final int pageSize = 10;
    /**
     * Sent as the last argument of the ranking request and passed to the adapter with every
     * setChangedData call.
     */
    private final String rankingType = "0";
    /**
     * Sent as the location argument of every ranking request.
     */
    private final String location = "country";
    /**
     * Next page to request, starting at 1. Refresh resets it to 1, and loadRank advances it only
     * after a page arrives with exactly pageSize entries.
     */
    private int pageNum = 1;

    /**
     * No presenter is used; the fragment makes its own requests through EnpcryptionRetrofitWrapper
     * and renders results directly.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    /**
     * Returns null as well, matching the absence of a presenter.
     */
    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Layout that provides every view id bound above and every id listed in onViewClicked.
     */
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_index_n;
    }

    /**
     * Wires the refresh control and the ranking list only; no data is requested here, because
     * loading starts in lazyLoad once the tab is visible.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the two calls must stay paired across
        // the fragment's life.
        RxBus.get().register(this);

        mSrlView.setEnableLoadMore(true);
        mSrlView.setEnableRefresh(true);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // loadRank turns load-more off after a short page, so a refresh must turn it back
                // on; without this, more pages could never be loaded again after the list once
                // reached its end.
                mSrlView.setEnableLoadMore(true);
                // With pageNum back at 1, loadRank clears the slots and the list and rebuilds the
                // podium from the new first page.
                pageNum = 1;
                loadRank();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current pageNum, which the previous loadRank already advanced after a
                // full page.
                loadRank();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvTodayRanking.setLayoutManager(linearLayoutManager);
        // The adapter reports like taps through this listener; the login check happens here
        // because the one-argument doLikeOrCancel has none of its own.
        todayRankingRvAdapter = new QuestionRankingRvAdapter(mContext);
        todayRankingRvAdapter.setOnItemClickListener(new QuestionRankingRvAdapter.OnItemClickListener<QuestionRankingItem>() {
            @Override
            public void onClickLike(QuestionRankingItem bean, int position) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                doLikeOrCancel(bean);
            }
        });
        rvTodayRanking.setAdapter(todayRankingRvAdapter);
        // The adapter receives the same rankingItems instance that later loads refill, and each
        // change is pushed to it again with setChangedData.
        todayRankingRvAdapter.setChangedData(rankingType, rankingItems);
    }

    /**
     * A single handler serves all these ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.frag_index_music,
            R.id.frag_index_shixiang,
            R.id.frag_index_songzhufu,
            R.id.frag_index_yundong,
            R.id.frag_index_jizhang,
            R.id.frag_index_n_iv_headImg,
            R.id.frag_index_n_tvName,
            R.id.frag_index_n_tvLevel,
            R.id.frag_index_n_ll_todayRankingMore,
            R.id.frag_index_n_ivBaike,
            R.id.frag_index_n_ivGuanCha,
            R.id.frag_index_n_ivJiYi,
            R.id.frag_index_n_ivXiangxiang,
            R.id.frag_index_n_one_llLike,
            R.id.frag_index_n_three_llLike,
            R.id.frag_index_n_tv_coins,
            R.id.frag_index_n_two_llLike,
            R.id.frag_index_n_ivChallenge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_index_music:
                // Each of the five mini-program cases first asks the app-wide IWXAPI whether
                // WeChat is installed and stops with a toast if it is not; the cases differ only
                // in the userName they send.
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                // A new IWXAPI is built with the app id string on each click, and the request asks
                // for the release build of the mini program named by userName.
                IWXAPI api2 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req2 = new WXLaunchMiniProgram.Req();
                req2.userName = "YOUR_MINI_PROGRAM_ID_MUSIC";
                req2.path = "";
                req2.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api2.sendReq(req2);
                break;
            case R.id.frag_index_shixiang:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api3 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req3 = new WXLaunchMiniProgram.Req();
                req3.userName = "YOUR_MINI_PROGRAM_ID_SHIXIANG";
                req3.path = "";
                req3.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api3.sendReq(req3);
                break;
            case R.id.frag_index_songzhufu:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api4 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req4 = new WXLaunchMiniProgram.Req();
                req4.userName = "YOUR_MINI_PROGRAM_ID_SONGZHUFU";
                req4.path = "";
                req4.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api4.sendReq(req4);
                break;
            case R.id.frag_index_yundong:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api5 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req5 = new WXLaunchMiniProgram.Req();
                req5.userName = "YOUR_MINI_PROGRAM_ID_YUNDONG";
                req5.path = "";
                req5.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api5.sendReq(req5);
                break;
            case R.id.frag_index_jizhang:
                if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
                    ToastUtil.showMidleToast("请先安装微信客户端！");
                    return;
                }
                IWXAPI api6 = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req6 = new WXLaunchMiniProgram.Req();
                req6.userName = "YOUR_MINI_PROGRAM_ID_JIZHANG";
                req6.path = "";
                req6.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api6.sendReq(req6);
                break;
            // Avatar, name and level all open the settings screen, but only when
            // CommonBizUtils.isLogin reports a logged-in user.
            case R.id.frag_index_n_iv_headImg:
            case R.id.frag_index_n_tvName:
            case R.id.frag_index_n_tvLevel:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                UserSetActivity.startActivity(mContext);
                break;
            // The coin count opens the member screen, under the same login condition.
            case R.id.frag_index_n_tv_coins:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                MemberActivity.startAct(mContext);
                break;
            // The "more" link for the ranking opens the full ranking screen for logged-in users.
            case R.id.frag_index_n_ll_todayRankingMore:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                RankingActivity.startActivity(mContext);
                break;
            case R.id.frag_index_n_ivBaike:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                // Checkpoint screens need the question info that getUserQuestionInfo caches in
                // MApp; until that request has succeeded, this case and the three like it below
                // show a wait toast instead of opening.
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                BaikeCheckpointsActivity.startAct(mContext);
                break;
            case R.id.frag_index_n_ivGuanCha:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                ZhaoChaCheckpointsActivity.startAct(mContext);
                break;
            case R.id.frag_index_n_ivJiYi:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                SongCheckpointsActivity.startAct(mContext);
                break;
            case R.id.frag_index_n_ivXiangxiang:
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                if (MApp.getInstance().getUserQuestionInfo() == null) {
                    ToastUtil.showMidleToast("数据加载中，请稍后");
                    return;
                }
                IdiomCheckpointsActivity.startAct(mContext);
                break;
            // Podium like areas pass their slot number so the success callback updates the
            // matching slot; when page one had too few entries the slot is null and the tap does
            // nothing. Login is checked inside the overload.
            case R.id.frag_index_n_one_llLike:
                if (rankingItemOne != null) {
                    doLikeOrCancel(rankingItemOne, 1);
                }
                break;
            case R.id.frag_index_n_two_llLike:
                if (rankingItemTwo != null) {
                    doLikeOrCancel(rankingItemTwo, 2);
                }
                break;
            case R.id.frag_index_n_three_llLike:
                if (rankingItemThree != null) {
                    doLikeOrCancel(rankingItemThree, 3);
                }
                break;
            // The challenge entry opens without any login or data check.
            case R.id.frag_index_n_ivChallenge:
                QuestionChallengeIndexActivity.startActivity(mContext);
                break;
        }
    }

    /**
     * Called by the base fragment; the inherited isInit and isVisible flags must both be true, so
     * nothing runs before the view exists or while the tab is hidden.
     */
    @Override
    protected void lazyLoad() {
        if (!isInit || !isVisible) {
            return;
        }
        // The ad decision waits 300 ms on a timer and is made on the main thread. This part runs
        // on every lazyLoad that passes the guard, while the block below runs only on the first
        // pass.
        mSubscriptions.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Both ad flags must allow it before the feed ad is requested into flAd;
                        // otherwise the container is GONE so it takes no space in the layout.
                        if (MApp.getInstance().isCanAd(true) && MApp.getInstance().isCanHAd(true)) {
                            flAd.setVisibility(View.VISIBLE);
                            ADCallBackUtils.showInfoCSJAD(mContext, flAd, false, true);
                        } else {
                            flAd.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
        // isLoad is set only after this block, so ranking, banner and question info load once;
        // later visits leave the ranking to pull-to-refresh and load-more.
        if (!isLoad) {
            loadRank();

            // The banner is loaded only when ads are allowed and the cached reward flag is not
            // set.
            if (MApp.getInstance().isCanAd(true) && !UserDataCacheManager.getInstance().isReward()) {
                CustomerAdUtils.loadBanner(adBanner, mContext, mSubscriptions);
            }

            // Question info is requested only for a logged-in user, so a logged-out session leaves
            // MApp's copy unset here.
            if (UserDataCacheManager.getInstance().isLogin()){
                getUserQuestionInfo();
            }
        }
        isLoad = true;
    }

    /**
     * Fetches the user's question info behind a loading dialog, caches it app-wide and draws the
     * user summary; the dialog is hidden on both success and error.
     */
    private void getUserQuestionInfo(){
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserQuestionInfo()
                .subscribe(new Consumer<UserQuestionInfo>() {
                    @Override
                    public void accept(UserQuestionInfo userQuestionInfo) throws Exception {
                        hideLoadDialog();
                        // Cached before drawing so the checkpoint buttons and onResume can read it
                        // from MApp.
                        MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                        showView(userQuestionInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // An APIException carries the server's message, which is shown as is; any
                        // other error shows the throwable's own message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * The avatar depends only on login state and a non-empty avatar URL; name, level and coins are
     * updated only when userQuestionInfo is non-null.
     */
    private void showView(UserQuestionInfo userQuestionInfo){
        if (UserDataCacheManager.getInstance().isLogin() && !TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)) {
            CommonImageLoader.getInstance().load(UserDataCacheManager.getInstance().getUserInfo().avatarUrl).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(headImg);
        }
        if (userQuestionInfo != null) {
            if (UserDataCacheManager.getInstance().isLogin() && !TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().nickname)) {
                tvName.setText(UserDataCacheManager.getInstance().getUserInfo().nickname);
            }
            // The numeric level is turned into a label by getLevel, and the wisdom value is shown
            // as the coin count.
            tvLevel.setText(getLevel(userQuestionInfo.level));
            tvCoins.setText(String.valueOf(userQuestionInfo.wisdom));
        }
    }

    /**
     * Maps a level value to a band from 0 to 40: bands are 500 wide up to 5000, 1000 wide up to
     * 15000, 2000 wide up to 35000 and 5000 wide up to 80000. level must be non-null, because the
     * comparisons unbox it.
     */
    private String getLevel(Long level) {
        int result = 0;
        // Values of 100 or less keep result 0. Worked examples: 100 gives L0, 101 gives L1, 1200
        // gives L3 since it lies in (1000, 1500], 5001 gives L11, 15001 gives L21, 35001 gives
        // L31.
        if (level >= 100) {
            if (level > 100 && level <= 500) {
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
        }
        // The label is the fixed prefix followed by the band number, for example L3 for a level of
        // 1200.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("等级：L").append(result);
        return stringBuffer.toString();
    }

    /**
     * Likes a podium entry; type 1, 2 or 3 names the slot that the success callback re-reads and
     * updates.
     */
    private void doLikeOrCancel(final QuestionRankingItem bean, final int type) {
        // This overload checks login itself because its only callers are the podium click cases.
        if (!CommonBizUtils.isLogin(mContext)) {
            return;
        }
        // An entry already marked liked is never sent, so only not-yet-liked entries reach the
        // request below.
        if (bean.isLike == 1) {
            //点过了
            return;
        }
        // The target is identified to the server only by the ranked user's id as a string.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().
                doTodayStepRankLikeOrCancel(String.valueOf(bean.userId))
                .subscribe(new Consumer<ConstantBooleanResp>() {
                    @Override
                    public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                        hideLoadDialog();
                        // When the liked user is the cached current user, that user's
                        // todayLikeCount in the cache is raised by one and saved.
                        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                        if (userInfo != null && userInfo.id == bean.userId) {
                            userInfo.todayLikeCount += 1;
                            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        }
                        // Reads the slot by type rather than using bean directly. A reload during
                        // the request can replace or empty the slot, and the check below then skips
                        // the update.
                        QuestionRankingItem questionRankingItem = null;
                        //更新列表置顶部分
                        if (type == 1) {
                            questionRankingItem = rankingItemOne;
                        } else if (type == 2) {
                            questionRankingItem = rankingItemTwo;
                        } else if (type == 3) {
                            questionRankingItem = rankingItemThree;
                        }
                        // The slot is changed only if it still holds the same userId. Since only
                        // unliked entries are sent, this normally sets isLike to 1 and raises
                        // likeCount, for example from 5 to 6; likeCount must be non-null here, as
                        // the arithmetic unboxes it.
                        if (questionRankingItem != null && bean.userId == questionRankingItem.userId) {
                            if (questionRankingItem.isLike == 1) {
                                //点过了，再次点击就是取消点赞
                                questionRankingItem.isLike = 0;
                                questionRankingItem.likeCount = questionRankingItem.likeCount - 1;
                            } else {
                                questionRankingItem.isLike = 1;
                                questionRankingItem.likeCount = questionRankingItem.likeCount + 1;
                            }
                        }
                        // Writes back the object read above, so the slot keeps the updated entry;
                        // a type outside 1 to 3 leaves every slot untouched.
                        if (type == 1) {
                            rankingItemOne = questionRankingItem;
                        } else if (type == 2) {
                            rankingItemTwo = questionRankingItem;
                        } else if (type == 3) {
                            rankingItemThree = questionRankingItem;
                        }

                        // Redraws all three slots so the like icon and count reflect the change.
                        showTopRanking();
                    }
                }, new Consumer<Throwable>() {
                    // On failure only the dialog is hidden and a toast is shown; the slot keeps
                    // its old like state.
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
     * Likes an entry from the RecyclerView; the caller must have checked login, since this
     * overload does not.
     */
    private void doLikeOrCancel(final QuestionRankingItem bean) {
        // As with the podium overload, an already liked entry is never sent.
        if (bean.isLike == 1) {
            //点过了
            return;
        }
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().
                doTodayStepRankLikeOrCancel(String.valueOf(bean.userId))
                .subscribe(new Consumer<ConstantBooleanResp>() {
                    @Override
                    public void accept(ConstantBooleanResp constantBooleanResp) throws Exception {
                        hideLoadDialog();
                        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                        // Same cached-user adjustment as the podium overload: the count rises only
                        // when the liked id equals the current user's id.
                        if (userInfo != null && userInfo.id == bean.userId) {
                            userInfo.todayLikeCount += 1;
                            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        }
                        QuestionRankingItem questionRankingItem = null;
                        //更新列表未置顶的部分
                        for (int i = 0; i < rankingItems.size(); i++) {
                            // Scans the whole list, and every entry whose userId matches is
                            // toggled, so repeated entries for one user all change together.
                            questionRankingItem = rankingItems.get(i);
                            if (bean.userId == questionRankingItem.userId) {
                                if (questionRankingItem.isLike == 1) {
                                    //点过了，再次点击就是取消点赞
                                    questionRankingItem.isLike = 0;
                                    questionRankingItem.likeCount = questionRankingItem.likeCount - 1;
                                } else {
                                    questionRankingItem.isLike = 1;
                                    questionRankingItem.likeCount = questionRankingItem.likeCount + 1;
                                }
                                // Stores the same object back at its index; the list's size and
                                // order do not change.
                                rankingItems.set(i, questionRankingItem);
                            }
                        }
                        // Pushes the edited list to the adapter so the tapped row redraws.
                        todayRankingRvAdapter.setChangedData(rankingType, rankingItems);
                    }
                }, new Consumer<Throwable>() {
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
     * Loads one page of the daily ranking. A logged-in user also gets today's likes so entries can
     * be marked, while a logged-out user gets the ranking alone; both branches split and render
     * the page the same way.
     */
    private void loadRank() {
        if (UserDataCacheManager.getInstance().isLogin()) {
            // zip emits once both responses have arrived; if either request fails, the error
            // consumer runs and no part of the page is applied.
            mSubscriptions.add(Observable.zip(
                    EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList(),
                    EnpcryptionRetrofitWrapper.getInstance().getQuestionRankingListByType(
                            String.valueOf(pageNum), String.valueOf(pageSize), location, rankingType),
                    new BiFunction<ArrayList<TodayLikeItem>, ArrayList<QuestionRankingItem>, ArrayList<QuestionRankingItem>>() {
                        @Override
                        public ArrayList<QuestionRankingItem> apply(ArrayList<TodayLikeItem> todayLikeItems, ArrayList<QuestionRankingItem> pageItems) throws Exception {
                            // The liked list is replaced here before the page consumer runs, so
                            // the marking below uses this response's likes.
                            IndexNFragment.this.todayLikeItems.clear();
                            IndexNFragment.this.todayLikeItems.addAll(todayLikeItems);
                            return pageItems;
                        }
                    })
                    .subscribe(new Consumer<ArrayList<QuestionRankingItem>>() {
                        @Override
                        public void accept(ArrayList<QuestionRankingItem> pageItems) throws Exception {
                            // Both indicators are finished, whichever of refresh or load-more
                            // started this request.
                            mSrlView.finishRefresh();
                            mSrlView.finishLoadMore();

                            // The size is taken before page one is split into slots and list,
                            // because it alone decides whether more pages exist.
                            int loadSize = pageItems.size();
                            // On page one the slots are cleared and the podium is drawn empty
                            // before refilling, and the list is cleared so a refresh does not
                            // duplicate rows.
                            if(pageNum == 1){
                                rankingItemOne = null;
                                rankingItemTwo = null;
                                rankingItemThree = null;
                                showTopRanking();
                                //更新列表未置顶的部分
                                IndexNFragment.this.rankingItems.clear();
                            }
                            ArrayList<QuestionRankingItem> listItems = new ArrayList<>();

                            if(pageNum == 1){
                                for (int i = 0; pageItems.size() > i; i++) {
                                    QuestionRankingItem rankingItem = pageItems.get(i);
                                    // Indices 0, 1 and 2 fill the three slots, each marked liked
                                    // when todayLikeItems holds its userId; index 3 onward goes to
                                    // listItems. A full first page of 10 gives 3 slots and 7 list
                                    // rows.
                                    if (i == 0) {
                                        rankingItemOne = rankingItem;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == rankingItem.userId) {
                                                rankingItemOne.isLike = 1;
                                                break;
                                            }
                                        }
                                    } else if (i == 1) {
                                        rankingItemTwo = rankingItem;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == rankingItem.userId) {
                                                rankingItemTwo.isLike = 1;
                                                break;
                                            }
                                        }
                                    } else if (i == 2) {
                                        rankingItemThree = rankingItem;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == rankingItem.userId) {
                                                rankingItemThree.isLike = 1;
                                                break;
                                            }
                                        }
                                    }else{
                                        listItems.add(rankingItem);
                                    }
                                }
                            }else{
                                // Later pages go entirely to the list, with no podium handling.
                                listItems.addAll(pageItems);
                            }

                            // A page shorter than pageSize ends paging: load-more is turned off
                            // and pageNum stays. For example, 10 entries on page 2 move pageNum to
                            // 3, while 4 entries on page 2 leave it at 2 and disable load-more.
                            if(loadSize < pageSize){
                                mSrlView.setEnableLoadMore(false);
                            }else{
                                pageNum += 1;
                            }

                            // Each new row is marked liked when today's likes hold its userId,
                            // then appended after the existing rows.
                            for (int i = 0;i < listItems.size();i ++){
                                QuestionRankingItem rankingItem = listItems.get(i);
                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == rankingItem.userId) {
                                        rankingItem.isLike = 1;
                                        break;
                                    }
                                }
                                IndexNFragment.this.rankingItems.add(rankingItem);
                            }
                            // The podium is drawn again now that the slots are filled, then the
                            // adapter gets the whole list.
                            showTopRanking();
                            todayRankingRvAdapter.setChangedData(rankingType, IndexNFragment.this.rankingItems);

                            // The empty label hides when any slot or row exists, and the list view
                            // hides when there are no rows. A first page of 2 entries shows two
                            // podium slots, no list and no empty label.
                            if (IndexNFragment.this.rankingItems.size() > 0 || rankingItemThree != null || rankingItemTwo != null
                                    || rankingItemOne != null) {
                                tvNo.setVisibility(View.GONE);
                            } else {
                                tvNo.setVisibility(View.VISIBLE);
                            }
                            if (IndexNFragment.this.rankingItems.size() <= 0) {
                                rvTodayRanking.setVisibility(View.GONE);
                            } else {
                                rvTodayRanking.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // pageNum is not changed on error, so the next refresh or load-more
                            // asks for the same page again.
                            throwable.printStackTrace();
                            hideLoadDialog();
                            mSrlView.finishRefresh();
                            mSrlView.finishLoadMore();
                        }
                    }));
        } else {
            // Logged-out branch: the same page handling, but the like marks come from whatever
            // todayLikeItems already holds, since this branch never refills it.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getQuestionRankingListByType(
                    String.valueOf(pageNum), String.valueOf(pageSize), location, rankingType)
                    .subscribe(new Consumer<ArrayList<QuestionRankingItem>>() {
                        @Override
                        public void accept(ArrayList<QuestionRankingItem> pageItems) throws Exception {
                            mSrlView.finishRefresh();
                            mSrlView.finishLoadMore();

                            int loadSize = pageItems.size();
                            // Same page-one reset as the logged-in branch: slots cleared and drawn
                            // empty, rows cleared.
                            if(pageNum == 1){
                                rankingItemOne = null;
                                rankingItemTwo = null;
                                rankingItemThree = null;
                                showTopRanking();
                                //更新列表
                                IndexNFragment.this.rankingItems.clear();
                            }
                            ArrayList<QuestionRankingItem> listItems = new ArrayList<>();

                            // Same split as above: three podium slots from indices 0 to 2, the
                            // rest of page one into listItems.
                            if(pageNum == 1){
                                for (int i = 0; pageItems.size() > i; i++) {
                                    QuestionRankingItem rankingItem = pageItems.get(i);
                                    if (i == 0) {
                                        rankingItemOne = rankingItem;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == rankingItem.userId) {
                                                rankingItemOne.isLike = 1;
                                                break;
                                            }
                                        }
                                    } else if (i == 1) {
                                        rankingItemTwo = rankingItem;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == rankingItem.userId) {
                                                rankingItemTwo.isLike = 1;
                                                break;
                                            }
                                        }
                                    } else if (i == 2) {
                                        rankingItemThree = rankingItem;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == rankingItem.userId) {
                                                rankingItemThree.isLike = 1;
                                                break;
                                            }
                                        }
                                    }else{
                                        listItems.add(rankingItem);
                                    }
                                }
                            }else{
                                listItems.addAll(pageItems);
                            }

                            // Same end-of-data rule: a short page disables load-more and leaves
                            // pageNum as it is.
                            if(loadSize < pageSize){
                                mSrlView.setEnableLoadMore(false);
                            }else{
                                pageNum += 1;
                            }

                            for (int i = 0;i < listItems.size();i ++){
                                QuestionRankingItem rankingItem = listItems.get(i);
                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == rankingItem.userId) {
                                        rankingItem.isLike = 1;
                                        break;
                                    }
                                }
                                IndexNFragment.this.rankingItems.add(rankingItem);
                            }
                            showTopRanking();
                            todayRankingRvAdapter.setChangedData(rankingType, IndexNFragment.this.rankingItems);

                            // Same visibility rules for the empty label and the list as in the
                            // logged-in branch.
                            if (IndexNFragment.this.rankingItems.size() > 0 || rankingItemThree != null || rankingItemTwo != null
                                    || rankingItemOne != null) {
                                tvNo.setVisibility(View.GONE);
                            } else {
                                tvNo.setVisibility(View.VISIBLE);
                            }
                            if (IndexNFragment.this.rankingItems.size() <= 0) {
                                rvTodayRanking.setVisibility(View.GONE);
                            } else {
                                rvTodayRanking.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The error path here only stops the refresh indicators; page state is
                            // left as it was.
                            throwable.printStackTrace();
                            mSrlView.finishRefresh();
                            mSrlView.finishLoadMore();
                        }
                    }));
        }
    }

    /**
     * Draws the three podium slots from rankingItemOne, Two and Three with the same steps each. A
     * null slot is made INVISIBLE rather than GONE, so it keeps its space and the other slots do
     * not shift.
     */
    private void showTopRanking() {
        if (rankingItemOne == null) {
            rankingOnefl.setVisibility(View.INVISIBLE);
        } else {
            rankingOnefl.setVisibility(View.VISIBLE);
            // An empty headImg sets the default image directly; otherwise the loader fetches the
            // URL and uses the same default as placeholder and error image.
            if (!TextUtils.isEmpty(rankingItemOne.headImg)) {
                CommonImageLoader.getInstance().load(rankingItemOne.headImg)
                        .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head)
                        .into(rankingOneIvHeadimg);
            } else {
                rankingOneIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            // Each of the five member tag strings maps to its own crown image; any other tag, null
            // included, hides the crown because equals is called on the literal.
            if ("打赏会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
            } else if ("体验会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
            } else if ("月费会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
            } else if ("年费会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
            } else if ("永久会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
            } else {
                rankingOneIvHuangGuan.setVisibility(View.GONE);
            }
            // Names longer than 6 characters are cut to their first 6 and followed by "...", so an
            // 8-character name is shown as 9 characters; the length is counted in UTF-16 units.
            String nickname = rankingItemOne.nickName;
            if (!TextUtils.isEmpty(nickname)) {
                if (nickname.length() > 6) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(nickname.substring(0, 6)).append("...");
                    nickname = stringBuffer.toString();
                }
            }
            rankingOnetvName.setText(nickname);
            // A null likeCount is shown as "0" instead of the text "null".
            rankingOnetvLikeNumber.setText(rankingItemOne.likeCount == null ? "0" :
                    String.valueOf(rankingItemOne.likeCount));
            // isLike equal to 1 picks the filled icon; each slot has its own pair of icons.
            if (rankingItemOne.isLike == 1) {
                rankingOneivLike.setImageResource(R.mipmap.icon_like_select_one);
            } else {
                rankingOneivLike.setImageResource(R.mipmap.icon_like_default_one);
            }
            // The step text is level divided by 10 with integer division, so a level of 1234 shows
            // 123 before the suffix.
            rankingOnetvStep.setText(rankingItemOne.level / 10L + " 关");
        }
        // The second slot repeats the first slot's steps with its own views and icons.
        if (rankingItemTwo == null) {
            rankingTwofl.setVisibility(View.INVISIBLE);
        } else {
            rankingTwofl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rankingItemTwo.headImg)) {
                CommonImageLoader.getInstance().load(rankingItemTwo.headImg)
                        .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head)
                        .into(rankingTwoIvHeadimg);
            } else {
                rankingTwoIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            if ("打赏会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
            } else if ("体验会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
            } else if ("月费会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
            } else if ("年费会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
            } else if ("永久会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
            } else {
                rankingTwoIvHuangGuan.setVisibility(View.GONE);
            }
            String nickname = rankingItemTwo.nickName;
            if (!TextUtils.isEmpty(nickname)) {
                if (nickname.length() > 6) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(nickname.substring(0, 6)).append("...");
                    nickname = stringBuffer.toString();
                }
            }
            rankingTwotvName.setText(nickname);
            rankingTwotvLikeNumber.setText(rankingItemTwo.likeCount == null ? "0" :
                    String.valueOf(rankingItemTwo.likeCount));
            if (rankingItemTwo.isLike == 1) {
                rankingTwoivLike.setImageResource(R.mipmap.icon_like_select_two);
            } else {
                rankingTwoivLike.setImageResource(R.mipmap.icon_like_default_two);
            }
            rankingTwotvStep.setText(rankingItemTwo.level / 10L + " 关");
        }
        // The third slot repeats the same steps; here the step text is set before the crown, which
        // makes no difference to the result.
        if (rankingItemThree == null) {
            rankingThreefl.setVisibility(View.INVISIBLE);
        } else {
            rankingThreefl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rankingItemThree.headImg)) {
                CommonImageLoader.getInstance().load(rankingItemThree.headImg)
                        .error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head)
                        .into(rankingThreeIvHeadimg);
            } else {
                rankingThreeIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            rankingThreetvStep.setText(rankingItemThree.level / 10L + " 关");
            if ("打赏会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
            } else if ("体验会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
            } else if ("月费会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
            } else if ("年费会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
            } else if ("永久会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
            } else {
                rankingThreeIvHuangGuan.setVisibility(View.GONE);
            }
            String nickname = rankingItemThree.nickName;
            if (!TextUtils.isEmpty(nickname)) {
                if (nickname.length() > 6) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(nickname.substring(0, 6)).append("...");
                    nickname = stringBuffer.toString();
                }
            }
            rankingThreetvName.setText(nickname);
            rankingThreetvLikeNumber.setText(rankingItemThree.likeCount == null ? "0" :
                    String.valueOf(rankingItemThree.likeCount));
            if (rankingItemThree.isLike == 1) {
                rankingThreeivLike.setImageResource(R.mipmap.icon_like_select_three);
            } else {
                rankingThreeivLike.setImageResource(R.mipmap.icon_like_default_three);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData so RxBus no longer holds this fragment.
        RxBus.get().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each resume redraws the user summary and the member crown from data cached in MApp, so
     * values cached while another screen was open appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped when question info has not been fetched yet, which leaves the bound views
        // unchanged.
        if (MApp.getInstance().getUserQuestionInfo() != null){
            showView(MApp.getInstance().getUserQuestionInfo());
        }
        if (UserDataCacheManager.getInstance().isLogin()) {
            showMember();
        }
    }

    /**
     * Public hook that only toggles the ad container; unlike lazyLoad it checks isCanAd alone and
     * requests no ad content.
     */
    public void resetView() {
        if (MApp.getInstance().isCanAd(true)) {
            flAd.setVisibility(View.VISIBLE);
        } else {
            flAd.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the crown next to the current user from cached member info; it returns when logged out
     * or when no member info is cached.
     */
    public void showMember() {
        if (!UserDataCacheManager.getInstance().isLogin()) {
            return;
        }
        UserMemberInfo userMemberInfo = MApp.getInstance().getUserMemberInfo();
        if (userMemberInfo == null) {
            return;
        }
        // Five tags map to crown images; an unmatched tag falls through every branch and leaves
        // ivHuangGuan with its previous visibility and image.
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
