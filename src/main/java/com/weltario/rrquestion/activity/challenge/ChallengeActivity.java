/*
 * Runs a timed four-stage quiz challenge. On start it requests the challenge data from the server,
 * then shows IdiomFragment, ZhaoChaFragment, BaikeFragment and SongFragment as pages of one pager
 * while a 30-second countdown runs. Progress arrives over RxBus with the tag
 * UPDATE_CHALLENGE_CHECKPOINT, and each report moves the pager forward and records the count of
 * cleared stages in challengeCheckpoint. The challenge ends when the countdown reaches zero or
 * when the fourth stage is cleared. Either way it uploads challengeCheckpoint once, stores the
 * returned user question info on the application object and closes the screen.
 */
package com.weltario.rrquestion.activity.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.viwpager.AssetsRecordViewPageAdapter;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.challenge.ChallengeInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.fragment.challenge.BaikeFragment;
import com.weltario.rrquestion.fragment.challenge.IdiomFragment;
import com.weltario.rrquestion.fragment.challenge.SongFragment;
import com.weltario.rrquestion.fragment.challenge.ZhaoChaFragment;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.QuestionChallengeCheckpointRequest;
import com.weltario.rrquestion.utils.FStatusBarUtil;
import com.weltario.rrquestion.widget.NoScrollViewPager;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 挑战问题
 */
public class ChallengeActivity extends AbsTemplateActivity {

    @BindView(R.id.act_challenge_vp)
    NoScrollViewPager mViewPager;
    @BindView(R.id.act_challenge_tv_time)
    TextView tvTime;

    /**
     * Adapter over mFragmentList, created only once the challenge data has arrived.
     */
    private AssetsRecordViewPageAdapter assetsRecordViewPageAdapter;
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mIndicatorList = new ArrayList<>();
    /**
     * Server response from startQustionChallenge. It stays null until that request succeeds, and
     * showView builds nothing without it.
     */
    private ChallengeInfo challengeInfo;
    /**
     * Seconds left on the countdown. Each timer tick decrements it before it is displayed, so the
     * first visible value is 29.
     */
    private int time = 30;
    /**
     * Number of stages cleared, as last reported over RxBus; it is sent as the checkpoint when the
     * challenge ends and stays 0 if no stage is cleared.
     */
    private long challengeCheckpoint = 0;
    /**
     * Set on the first call to endQustionChallenge, so the timer and the final checkpoint cannot
     * both upload a result.
     */
    private boolean isUpload = false;

    /**
     * Launches the screen with no extras; everything it shows comes from the server request made
     * in initView.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ChallengeActivity.class));
    }

    /**
     * No presenter is used; network calls are made directly from this activity.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_challenge;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public void initData() {
    }

    /**
     * Registers for RxBus events before the request starts so checkpoint updates are received; the
     * matching unregister is in onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);

        startQustionChallenge();
    }

    /**
     * Starts the countdown and builds the four stage pages from challengeInfo. It is called only
     * from the success path of startQustionChallenge.
     */
    private void showView() {
        // On a null response a toast is shown and neither the timer nor the pages are created.
        if (challengeInfo == null) {
            CustomerToast.showToast(mContext, "拉取数据失败，请稍后重试", false);
            return;
        }
        // Ticks every second, starting immediately. Trace: tick 1 sets time to 29 and shows "29s";
        // tick 30, about 29 s later, sets time to 0, ends the challenge and shows "0s". The
        // subscription is collected in mSubscriptions from the base class.
        mSubscriptions.add(Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        time--;
                        // Only the tick that reaches exactly zero triggers the end; later ticks
                        // drive time negative and never match again.
                        if (time == 0) {
                            endQustionChallenge();
                        }
                        // Keeps negative values off the screen while the interval goes on firing
                        // after zero.
                        if (time >= 0) {
                            tvTime.setText(new StringBuffer().append(time).append("s").toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        // Page order must match the checkpoint numbers handled in onUpdateNewCheckpoint: page 0
        // IdiomFragment, 1 ZhaoChaFragment, 2 BaikeFragment, 3 SongFragment. Each fragment
        // receives its part of challengeInfo under the key "data".
        IdiomFragment idiomFragment = new IdiomFragment();
        Bundle idiomBundle = new Bundle();
        idiomBundle.putSerializable("data", challengeInfo.idiom);
        idiomFragment.setArguments(idiomBundle);
        mFragmentList.add(idiomFragment);

        ZhaoChaFragment zhaoChaFragment = new ZhaoChaFragment();
        Bundle zhaoBundle = new Bundle();
        zhaoBundle.putSerializable("data", challengeInfo.zhaocha);
        zhaoChaFragment.setArguments(zhaoBundle);
        mFragmentList.add(zhaoChaFragment);

        BaikeFragment baikeFragment = new BaikeFragment();
        Bundle baikeBundle = new Bundle();
        baikeBundle.putSerializable("data", challengeInfo.baike);
        baikeFragment.setArguments(baikeBundle);
        mFragmentList.add(baikeFragment);

        SongFragment songFragment = new SongFragment();
        Bundle songBundle = new Bundle();
        songBundle.putSerializable("data", challengeInfo.song);
        songFragment.setArguments(songBundle);
        mFragmentList.add(songFragment);


        assetsRecordViewPageAdapter = new AssetsRecordViewPageAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(assetsRecordViewPageAdapter);
        // A limit of 4 is at least the page count minus one, so all four pages stay created while
        // the pager moves between them.
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives stage progress on the main thread. The string is parsed as an int, so a non-numeric
     * value throws NumberFormatException, and values other than 1 to 4 are ignored. Example: "2"
     * records two cleared stages and shows page 2, BaikeFragment.
     */
    @Subscribe(
            tags = {@Tag("UPDATE_CHALLENGE_CHECKPOINT")},
            thread = EventThread.MAIN_THREAD
    )
    public void onUpdateNewCheckpoint(String checkpoint) {
        if (Integer.parseInt(checkpoint) == 1) {
            challengeCheckpoint = 1;
            mViewPager.setCurrentItem(1);
        } else if (Integer.parseInt(checkpoint) == 2) {
            challengeCheckpoint = 2;
            mViewPager.setCurrentItem(2);
        } else if (Integer.parseInt(checkpoint) == 3) {
            challengeCheckpoint = 3;
            mViewPager.setCurrentItem(3);
        } else if (Integer.parseInt(checkpoint) == 4) {
            // After the fourth stage no page is left, so the challenge ends early with a
            // congratulation toast.
            challengeCheckpoint = 4;
            CustomerToast.showToast(mContext, "全部通关，您真棒！！", true);
            endQustionChallenge();
        }
    }

    /**
     * Uploads the cleared-stage count and closes the screen whether the request succeeds or fails.
     * isUpload makes repeated calls return at once and is never reset, so the result is sent at
     * most once per activity.
     */
    private void endQustionChallenge() {
        if (isUpload) {
            return;
        }
        isUpload = true;
        showLoadDialog();
        QuestionChallengeCheckpointRequest request = new QuestionChallengeCheckpointRequest();
        request.checkpoint = challengeCheckpoint;
        mSubscriptions.add(EnpcryptionRetrofitWrapper
                .getInstance()
                .endQustionChallenge(request)
                .subscribe(new Consumer<UserQuestionInfo>() {

                    @Override
                    public void accept(UserQuestionInfo info) throws Exception {
                        hideLoadDialog();
                        // Hands the updated user question info to the application object before
                        // finishing, so it outlives this screen.
                        MApp.getInstance().setUserQuestionInfo(info);
                        finish();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        finish();
                        // Server-reported errors carry their own message field; any other failure
                        // shows the throwable's message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * Requests a new challenge while a loading dialog is shown. Success stores the result and
     * builds the view; failure closes the screen and shows the error in a toast.
     */
    private void startQustionChallenge() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper
                .getInstance()
                .startQustionChallenge()
                .subscribe(new Consumer<ChallengeInfo>() {

                    @Override
                    public void accept(ChallengeInfo info) throws Exception {
                        hideLoadDialog();
                        challengeInfo = info;
                        showView();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        finish();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The back icon closes the screen directly, without uploading the current progress.
     */
    @OnClick({R.id.act_challenge_iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.act_challenge_iv_back) {
            finish();
        }
    }

    /**
     * System back also finishes immediately, without calling endQustionChallenge.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
