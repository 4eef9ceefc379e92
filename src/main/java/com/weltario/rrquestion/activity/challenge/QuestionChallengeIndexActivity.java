/*
 * Shows the user's challenge summary: the number of challenges played, a tier label worked out
 * from experience, and the highest checkpoint reached. Each onResume requests UserChallengeInfo
 * through EnpcryptionRetrofitWrapper. A successful result is stored in userChallengeInfo, and
 * showView then writes it into the three bound TextViews, while a failure is shown as a toast.
 * Clicks on the bound back, start, ranking and share views all go through onClick. That method
 * closes the screen, opens the challenge or ranking screen, or shares a download link to a WeChat
 * chat.
 */
package com.weltario.rrquestion.activity.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.baike.BaikeOption;
import com.weltario.rrquestion.entity.challenge.UserChallengeInfo;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.utils.FStatusBarUtil;
import com.weltario.rrquestion.utils.ShareUtils;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class QuestionChallengeIndexActivity extends AbsTemplateActivity {
    @BindView(R.id.activity_question_challenge_tv_changCi)
    TextView tvChangCi;
    @BindView(R.id.activity_question_challenge_tv_level)
    TextView tvLevel;
    @BindView(R.id.activity_question_challenge_tv_maxCheckPoint)
    TextView tvMaxCheckPoint;

    // 头布局
    private CommonTitleBarHelp mCommonTitleBarHelp;
    /**
     * Holds the latest server result. It stays null until the first request succeeds, which is why
     * showView checks it before touching any view.
     */
    private UserChallengeInfo userChallengeInfo;
    private final List<BaikeOption> baikeOptions = new ArrayList<>();

    /**
     * Starts the screen with no extras, because the screen loads its own data when it resumes.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QuestionChallengeIndexActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_question_challenge_index;
    }

    @Override
    protected void initTitleBar() {
        // Only a CommonTitleBarHelp is cast and hidden; with any other helper type the title bar
        // is left unchanged.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Registration is paired with the unregister in onDestroy; without that pair the activity
        // would stay registered with RxBus after it is destroyed.
        RxBus.get().register(this);
    }

    private void showView() {
        if(userChallengeInfo==null){
            return;
        }
        // Each count is shown with a unit suffix appended directly to the number, so a total of 12
        // renders as 12次.
        tvChangCi.setText(userChallengeInfo.total+"次");
        tvLevel.setText(getLevel(userChallengeInfo.experience));
        tvMaxCheckPoint.setText(userChallengeInfo.maxCheckpoint+"关");
    }

    /**
     * Maps experience onto a tier name by range. Any value up to and including 100 keeps the
     * starting tier. Each later band excludes its lower bound and includes its upper bound, so 500
     * falls in the 100–500 band and 750 in the 500–1000 band. Anything above 100000 gets the last
     * tier. The Long is unboxed in the comparisons, so it must not be null.
     */
    private String getLevel(Long experience){
        StringBuffer level = new StringBuffer();
        String levelStr="青铜";
        if(experience>=100){
            if(experience>100&&experience<=500){
                levelStr="白银";
            }
            if(experience>500&&experience<=1000){
                levelStr="黄金";
            }
            if(experience>1000&&experience<=2000){
                levelStr="铂金";
            }
            if(experience>2000&&experience<=5000){
                levelStr="钻石";
            }
            if(experience>5000&&experience<=10000){
                levelStr="星耀";
            }
            if(experience>10000&&experience<=20000){
                levelStr="最强王者";
            }
            if(experience>20000&&experience<=50000){
                levelStr="无双王者";
            }
            if(experience>50000&&experience<=100000){
                levelStr="荣耀王者";
            }
            if(experience>100000){
                levelStr="传奇王者";
            }
        }
        level.append(levelStr);
        return level.toString();
    }

    @OnClick({R.id.activity_question_challenge_index_ivBack, R.id.activity_question_challenge_index_ivStart,
            R.id.activity_question_challenge_index_tvRanking, R.id.activity_question_challenge_index_ivShare})
    public void onClick(View view) {
        // A single handler serves all four bound views and picks its case by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.activity_question_challenge_index_ivBack:
                finish();
                break;
            case R.id.activity_question_challenge_index_ivStart:
                // Only navigates; the summary on this screen refreshes through onResume when the
                // user comes back.
                ChallengeActivity.startActivity(mContext);
                break;
            case R.id.activity_question_challenge_index_tvRanking:
                ChallengeRankingActivity.startActivity(mContext);
                break;
            case R.id.activity_question_challenge_index_ivShare:
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("http://www.quiz-download.example/apk/question.apk");
                // The app logo is decoded and JPEG-compressed at quality 50 into a byte array.
                // ShareUtils.shareWeb receives that array with the link, title and description.
                // WXSceneSession targets a single WeChat chat rather than Moments.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] img= baos.toByteArray();
                ShareUtils.shareWeb(stringBuffer.toString(),img,
                        "人人答题挑战", "复制链接浏览器打开下载，据说只有0.01%的人能通过30答题挑战第二关", SendMessageToWX.Req.WXSceneSession);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in initData reloads the figures every time the screen returns
        // to the foreground, for example after a challenge.
        getQuestionChallengeInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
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
    public void onPause() {
        super.onPause();
    }

    private void getQuestionChallengeInfo(){
        // Both consumers hide the loading dialog first, so it closes whether the request succeeds
        // or fails.
        showLoadDialog();
        // The subscription is added to the inherited mSubscriptions container, so it is tracked
        // with the activity's other requests.
        mSubscriptions.add(EnpcryptionRetrofitWrapper
                .getInstance().getQuestionChallengeInfo()
                .subscribe(new Consumer<UserChallengeInfo>() {
                    @Override
                    public void accept(UserChallengeInfo result) throws Exception {
                        hideLoadDialog();
                        userChallengeInfo = result;
                        showView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        hideLoadDialog();
                        // An APIException carries its own message field, which is shown in place
                        // of the Throwable message used for any other failure.
                        if (e instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext,
                                    ((ESRetrofitUtil.APIException) e).message, false);
                        } else {
                            CustomerToast.showToast(mContext,
                                    e.getMessage(), false);
                        }
                    }
                }));
    }
}
