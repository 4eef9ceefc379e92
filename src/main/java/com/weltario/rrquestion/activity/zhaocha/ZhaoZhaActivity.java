/*
 * Runs one find-the-differences level per checkpoint. It fetches the level data from the server
 * and turns it into a FindDiffImgInfo that both DiffImageViews load. Each view reports hits and
 * misses through a listener, which updates the shared counters errorNumber and rightNumber before
 * checkAnswer decides the outcome. Five hits trigger a second fetch with isNext set, whose reply
 * adds rewards to the user stats and becomes the next level. Five misses offer a retry of the
 * level. Tips and full answers are paid for either by a server call that returns updated user info
 * or by closing a full-screen ad.
 */
package com.weltario.rrquestion.activity.zhaocha;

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
import cn.frank.androidlib.utils.JsonUtils;

import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.ad.ADCallBack;
import com.weltario.rrquestion.ad.ADCallBackUtils;
import com.weltario.rrquestion.ad.ADFloatUtils;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.entity.zhaocha.ImgParamInfo;
import com.weltario.rrquestion.entity.zhaocha.UserZhaoChaChildInfo;
import com.weltario.rrquestion.entity.zhaocha.UserZhaoChaInfo;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.QuestionCheckpointRequest;
import com.weltario.rrquestion.utils.FStatusBarUtil;
import com.weltario.rrquestion.utils.ShareUtils;
import com.weltario.rrquestion.widget.dialog.IdiomExplainDialogView;
import com.weltario.rrquestion.widget.dialog.QuestionTipDialogView;
import com.weltario.rrquestion.widget.dialog.ResetCheckpointDialogView;
import com.weltario.rrquestion.widget.finddiff.DiffImageView;
import com.weltario.rrquestion.widget.finddiff.FindDiffImgInfo;
import com.weltario.rrquestion.widget.finddiff.ImgInfo;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/***
 *
 * 找茬闯关
 *
 *
 */
public class ZhaoZhaActivity extends AbsTemplateActivity {
    /**
     * Assigned only when the base class's title bar helper is a CommonTitleBarHelp; otherwise it
     * stays null and the title bar is left untouched.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.activity_guess_idiom_tvMoney)
    TextView tvMoney;
    @BindView(R.id.activity_zhaocha_tvNext)
    TextView tvNext;


    @BindView(R.id.activity_zhaocha_iv_dfvTop)
    DiffImageView dfvTop;
    @BindView(R.id.activity_zhaocha_iv_dfvBottom)
    DiffImageView dfvBottom;

    /**
     * Current level number. It is sent with every level request and shown as the question label;
     * it defaults to 1 when the intent carries no value.
     */
    private long checkpoint = 1;
    /**
     * Rebuilt by each resetData call; the same instance is handed to both image views so they load
     * identical level data.
     */
    private FindDiffImgInfo findDiffImgInfo;

    @BindView(R.id.activity_zhaocha_tvCheckPoint)
    TextView tvCheckPoint;

    @BindView(R.id.activity_zhaocha_tvOneTip)
    TextView tvOneTip;
    @BindView(R.id.activity_zhaocha_tvTipAnswer)
    TextView tvTipAnswer;


    private UserQuestionInfo userQuestionInfo;
    /**
     * Data of the level on screen. Only resetData reads it, and it returns early while this is
     * null.
     */
    private UserZhaoChaInfo userZhaoChaInfo;
    /**
     * Next level data stashed when the player postpones advancing in the reward dialog; the Next
     * button consumes it.
     */
    private UserZhaoChaInfo userZhaoChaNextInfo;

    /**
     * Misses and hits on the current level, counted across both views. resetData and the retry
     * dialog zero them; five of either ends the attempt.
     */
    private int errorNumber = 0;
    private int rightNumber = 0;

    /**
     * The extra key must match the one read in initData, or the level silently falls back to 1.
     */
    public static void startActivity(Context context, long checkpoint) {
        Intent intent = new Intent(context, ZhaoZhaActivity.class);
        intent.putExtra("checkpoint", checkpoint);
        context.startActivity(intent);
    }


    @Override
    protected void initTitleBar() {
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_zhaocha;
    }

    @Override
    protected void initData() {
        // Must run before getZhaoChaInfo, because the request copies checkpoint at build time.
        checkpoint = getIntent().getLongExtra("checkpoint", 1);
        userQuestionInfo = MApp.getInstance().getUserQuestionInfo();
        // Passing false loads the level itself rather than claiming a reward, so the reply goes
        // straight to resetData.
        getZhaoChaInfo(false);

        if (MApp.getInstance().isCanAd(true) )
            ADFloatUtils.showFloadAd(mContext);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Paired with the unregister in onDestroy so the bus drops its reference to this activity.
        RxBus.get().register(this);

        // Only the top view gets true here; apart from this flag and their listeners, the two
        // views are set up the same way.
        dfvTop.setShowMap(true);
        dfvTop.setOnClickResutListener(new DiffImageView.OnClickResutListener() {
            @Override
            public void onRight(float x, float y) {
                // A hit on the top image is passed to the bottom view at the same coordinates, so
                // the found spot is applied to both images before the hit is counted.
                dfvBottom.dealDiff(x, y, false);
                rightNumber++;
                checkAnswer(true);
            }

            @Override
            public void onError(float x, float y) {
                errorNumber++;
                checkAnswer(false);
            }
        });

        dfvBottom.setShowMap(false);
        dfvBottom.setOnClickResutListener(new DiffImageView.OnClickResutListener() {
            @Override
            public void onRight(float x, float y) {
                // Mirror of the top listener: a hit on the bottom image is applied to the top view
                // as well.
                dfvTop.dealDiff(x, y, false);
                rightNumber++;
                checkAnswer(true);
            }

            @Override
            public void onError(float x, float y) {
                errorNumber++;
                checkAnswer(false);
            }
        });
    }

    /**
     * Builds the view model for userZhaoChaInfo: picParams JSON is parsed into the base image's
     * name, layer, position and size, and each child picture becomes one map entry in list order.
     */
    private void resetData() {
        if (userZhaoChaInfo == null)
            return;
        findDiffImgInfo = new FindDiffImgInfo();
        ImgInfo imgInfo = new ImgInfo();
        ImgParamInfo imgParamInfo = JsonUtils.gsonToBean(userZhaoChaInfo.picParams, ImgParamInfo.class);
        imgInfo.url = userZhaoChaInfo.picUrl;
        imgInfo.name = imgParamInfo.name;
        imgInfo.layer = imgParamInfo.layer;
        imgInfo.x = imgParamInfo.x;
        imgInfo.y = imgParamInfo.y;
        imgInfo.width = imgParamInfo.width;
        imgInfo.height = imgParamInfo.height;

        findDiffImgInfo.resourceImgInfo = imgInfo;
        // The long is converted through its decimal string, so a checkpoint beyond the int range
        // makes parseInt throw NumberFormatException.
        findDiffImgInfo.checkpoint = Integer.parseInt(String.valueOf(checkpoint));

        ArrayList<ImgInfo> imgInfos = new ArrayList<ImgInfo>();
        for (UserZhaoChaChildInfo userZhaoChaChildInfo : userZhaoChaInfo.childsPics) {
            ImgInfo childImgInfo = new ImgInfo();
            ImgParamInfo childImgParamInfo = JsonUtils.gsonToBean(userZhaoChaChildInfo.picParams, ImgParamInfo.class);
            childImgInfo.url = userZhaoChaChildInfo.pictureUrl;
            childImgInfo.name = childImgParamInfo.name;
            childImgInfo.layer = childImgParamInfo.layer;
            childImgInfo.x = childImgParamInfo.x;
            childImgInfo.y = childImgParamInfo.y;
            childImgInfo.width = childImgParamInfo.width;
            childImgInfo.height = childImgParamInfo.height;
            imgInfos.add(childImgInfo);
        }
        findDiffImgInfo.mapImgInfos = imgInfos;
        // Counters are cleared before the new images load, so hits from the previous level cannot
        // count toward this one.
        errorNumber = 0;
        rightNumber = 0;
        showLoadDialog();
        // The loads are chained: the bottom view starts only after the top view succeeds, and the
        // loading dialog is hidden only when both have loaded.
        dfvTop.resetData(findDiffImgInfo, new DiffImageView.OnLoadCallBack() {
            @Override
            public void onSuccess() {
                dfvBottom.resetData(findDiffImgInfo, new DiffImageView.OnLoadCallBack() {
                    @Override
                    public void onSuccess() {
                        hideLoadDialog();
                    }
                });
            }
        });
        // Builds the question label around the number, for example "第3题" when checkpoint is 3.
        tvCheckPoint.setText(new StringBuffer().append("第").append(checkpoint).append("题").toString());
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @OnClick({R.id.activity_zhaocha_ivBack, R.id.activity_zhaocha_tvTipAnswer,
            R.id.activity_zhaocha_tvOneTip, R.id.activity_zhaocha_tvShare, R.id.activity_zhaocha_tvNext, R.id.activity_guess_idiom_tvMoney})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.activity_zhaocha_ivBack:
                finish();
                break;
            //开通会员
            case R.id.activity_guess_idiom_tvMoney:
                MemberActivity.startAct(mContext);
                break;
            case R.id.activity_zhaocha_tvShare:
                //分享
                StringBuffer sb = new StringBuffer();
                sb.append("http://www.downloads.example").append("/apk/question.apk");
                // The app logo is compressed to JPEG at quality 50 and passed as raw bytes for the
                // share thumbnail, sent to a WeChat chat session.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 50, output);
                byte[] bytes = output.toByteArray();
                ShareUtils.shareWeb(sb.toString(), bytes, "人人答题挑战", "复制链接浏览器打开下载，据说只有0.01%的人能通过30答题挑战第二关", SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.activity_zhaocha_tvOneTip:
                // Confirming goes through postQuestionTip, which hits the server; the ad button
                // instead gives the tip when the ad closes, with no server call.
                QuestionTipDialogView questionTipDialogView = new QuestionTipDialogView(mContext, "太难了，请给我点提示吧！",
                        "确认花掉100脑力获得一个不同提示?");
                questionTipDialogView.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        postQuestionTip();
                    }

                    @Override
                    public void onClickSubmitAd() {
                        ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "YOUR_CSJ_FULL_AD_CODE_ID", 11812000085L, new ADCallBack() {
                            @Override
                            public void onClose() {
                                doTips();
                            }

                            @Override
                            public void onClick() {

                            }
                        }, true);

                    }
                });
                new XPopup.Builder(getContext()).asCustom(questionTipDialogView).show();
                break;
            //看答案
            case R.id.activity_zhaocha_tvTipAnswer:
                QuestionTipDialogView answerDialogView = new QuestionTipDialogView(mContext, "告诉我答案吧！",
                        MApp.getInstance().isCanAd(true) ? "可以选择看广告或者200脑力查看答案" : "确认花掉200脑力查看答案?");
                answerDialogView.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        postQuestionAnswer();
                    }

                    @Override
                    public void onClickSubmitAd() {
                        ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "YOUR_CSJ_FULL_AD_CODE_ID", 11812000085L, new ADCallBack() {
                            @Override
                            public void onClose() {
                                doLookAll();
                            }

                            @Override
                            public void onClick() {

                            }
                        }, true);

                    }
                });
                new XPopup.Builder(getContext()).asCustom(answerDialogView).show();
                break;
            // Reached only after the reward dialog was cancelled, which made Next visible. This
            // restores the tip buttons and advances one level, using the stashed next level data
            // if present and otherwise the current data. For example, after finishing level 3 and
            // choosing later, pressing Next loads level 4 from the stashed data.
            case R.id.activity_zhaocha_tvNext:
                //下一题
                tvNext.setVisibility(View.INVISIBLE);
                tvOneTip.setVisibility(View.VISIBLE);
                tvTipAnswer.setVisibility(View.VISIBLE);
                checkpoint = checkpoint + 1;
                userZhaoChaInfo = userZhaoChaNextInfo == null ? userZhaoChaInfo : userZhaoChaNextInfo;
                resetData();
                break;
        }
    }

    private void checkAnswer(boolean isRight) {

        // Only a miss checks the error count: the fifth miss (and any later one, if the dialog was
        // dismissed) shows the retry dialog instead of a toast, while hits still count.
        if (!isRight && errorNumber >= 5) {
            ResetCheckpointDialogView resetCheckpointDialogView = new ResetCheckpointDialogView(mContext, "很遗憾答错了，继续闯关？");
            resetCheckpointDialogView.setOnClickSubmitListener(new ResetCheckpointDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    errorNumber = 0;
                    rightNumber = 0;
                    dfvTop.clearResult();
                    dfvBottom.clearResult();
                }

                @Override
                public void onClickCancel() {
                    finish();
                }
            });
            new XPopup.Builder(getContext()).asCustom(resetCheckpointDialogView).show();
            return;
        }
        // Shows the chances left: after the second miss the toast shows 5 − 2 = 3.
        if (!isRight)
            CustomerToast.showToast(mContext, "错了，还是有" + (5 - errorNumber) + "次机会哦", false);

        // Exact equality means the reward request is sent only on the call that brings the count
        // to exactly five.
        if (rightNumber == 5) {
            getZhaoChaInfo(true);
        }
    }

    //查看答案
    private void doLookAll() {
        // Reveals spots on both views until five are counted; from two hits this runs three times.
        // The final checkAnswer(true) then sends the reward request.
        while (rightNumber < 5) {
            dfvTop.showAutoRight();
            dfvBottom.showAutoRight();
            rightNumber++;
        }
        checkAnswer(true);
    }

    //使用提示
    private void doTips() {
        // Reveals one spot on each view and counts it as a hit; if that was the fourth hit, the
        // count reaches five and the reward request is sent.
        dfvTop.showAutoRight();
        dfvBottom.showAutoRight();
        rightNumber++;
        checkAnswer(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows the loading dialog before the request; both the success and error consumers hide it.
     */
    private void getZhaoChaInfo(final boolean isAward) {
        showLoadDialog();
        getZhaoChaInfoR(isAward);
    }

    private void getZhaoChaInfoR(final boolean isAward) {
        QuestionCheckpointRequest questionCheckpointRequest = new QuestionCheckpointRequest();
        questionCheckpointRequest.checkpoint = checkpoint;
        // The same flag decides how the reply is handled: false loads it as the current level,
        // true treats it as the reward and next level.
        questionCheckpointRequest.isNext = isAward;
        // The subscription is added to mSubscriptions, the base class's subscription container.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getZhaoChaInfo(questionCheckpointRequest)
                .subscribe(new Consumer<UserZhaoChaInfo>() {
                    @Override
                    public void accept(final UserZhaoChaInfo zhaoChaInfo) throws Exception {
                        hideLoadDialog();
                        if (isAward) {
                            // Broadcasts the checkpoint just completed as a string, before it is
                            // incremented.
                            RxBus.get().post("UPDATE_NEW_CHECKPOINT", String.valueOf(checkpoint));
                            //找茬奖励成功
                            IdiomExplainDialogView idiomExplainDialogView = new IdiomExplainDialogView(mContext, "恭喜您全部找对了！", "点击下一题继续挑战您的观察力吧");
                            idiomExplainDialogView.setOnClickSubmitListener(new IdiomExplainDialogView.SubmitListener() {
                                @Override
                                public void onClickSubmit() {
                                    checkpoint = checkpoint + 1;
                                    userZhaoChaInfo = zhaoChaInfo;
                                    resetData();
                                    // Checked after the increment, so the interaction ad can
                                    // appear when moving onto levels 5, 10, 15 and so on, and only
                                    // if isCanHAd(true) allows it.
                                    if (checkpoint % 5 == 0 && MApp.getInstance().isCanHAd(true))
                                        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "YOUR_CSJ_INTERACTION_AD_CODE_ID",
                                                11812000084L, new ADCallBack() {
                                                    @Override
                                                    public void onClose() {

                                                    }

                                                    @Override
                                                    public void onClick() {

                                                    }
                                                }, true);
                                }

                                @Override
                                public void onClickCancel() {
                                    //稍后换题，显示下一题按钮
                                    tvNext.setVisibility(View.VISIBLE);
                                    tvOneTip.setVisibility(View.INVISIBLE);
                                    tvTipAnswer.setVisibility(View.INVISIBLE);
                                    // Kept for the Next button, which applies it and advances the
                                    // checkpoint.
                                    userZhaoChaNextInfo = zhaoChaInfo;
                                }
                            });
                            new XPopup.Builder(getContext()).asCustom(idiomExplainDialogView).show();

                            //刷新奖励信息
                            userQuestionInfo.wisdom = userQuestionInfo.wisdom + zhaoChaInfo.prizeWisdom;
                            // The record only ever rises: replaying level 2 with a best of 7 keeps
                            // 7.
                            if (userQuestionInfo.finddiffCheckpoint < checkpoint)
                                userQuestionInfo.finddiffCheckpoint = checkpoint;
                            userQuestionInfo.observation = userQuestionInfo.observation + zhaoChaInfo.increaseObservation;
                            userQuestionInfo.level = userQuestionInfo.level + zhaoChaInfo.increaseLevel;
                            // Writes the updated stats back to the application object.
                            MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                            tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                            // Skips the normal load path, because the reply is applied only when
                            // the player picks an option in the dialog.
                            return;
                        }
                        //成功回调
                        userZhaoChaInfo = zhaoChaInfo;
                        tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                        resetData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        //失败回调
                        if (throwable instanceof ESRetrofitUtil.APIException)
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        else
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }

    //购买提示
    private void postQuestionTip() {
        showLoadDialog();
        // On success the server returns the full user info, which replaces both the local and the
        // application copies before the tip is shown; on failure no tip is given.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().postQuestionTip()
                .subscribe(new Consumer<UserQuestionInfo>() {
                    @Override
                    public void accept(UserQuestionInfo userQuestionInfo) throws Exception {
                        hideLoadDialog();
                        //成功回调
                        ZhaoZhaActivity.this.userQuestionInfo = userQuestionInfo;
                        MApp.getInstance().setUserQuestionInfo(ZhaoZhaActivity.this.userQuestionInfo);
                        tvMoney.setText(new StringBuffer().append(ZhaoZhaActivity.this.userQuestionInfo.wisdom).toString());
                        doTips();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        //失败回调
                        if (throwable instanceof ESRetrofitUtil.APIException)
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        else
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }

    //购买答案
    private void postQuestionAnswer() {
        showLoadDialog();
        // Same flow as postQuestionTip, but the success path reveals every remaining spot via
        // doLookAll.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().postQuestionAnswer()
                .subscribe(new Consumer<UserQuestionInfo>() {
                    @Override
                    public void accept(UserQuestionInfo userQuestionInfo) throws Exception {
                        hideLoadDialog();
                        //成功回调
                        ZhaoZhaActivity.this.userQuestionInfo = userQuestionInfo;
                        MApp.getInstance().setUserQuestionInfo(ZhaoZhaActivity.this.userQuestionInfo);
                        tvMoney.setText(new StringBuffer().append(ZhaoZhaActivity.this.userQuestionInfo.wisdom).toString());
                        doLookAll();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        //失败回调
                        if (throwable instanceof ESRetrofitUtil.APIException)
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        else
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }

}
