/*
 * Runs a general-knowledge quiz one numbered checkpoint at a time. initData reads the starting
 * checkpoint, sets up the four-option list and fetches the first question. A tapped option goes
 * through selectAnswer to checkAnswer, which either requests the next question as a reward or
 * offers a retry of the current one. getBaikeInfoR is the only place the shown question is
 * replaced; in reward mode it also credits the user info held by MApp and posts the solved
 * checkpoint on RxBus. Hints reveal the answer through doLookAll, either after a paid server call
 * or after a full-screen ad closes.
 */
package com.weltario.rrquestion.activity.baike;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;

import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.ad.ADCallBack;
import com.weltario.rrquestion.ad.ADCallBackUtils;
import com.weltario.rrquestion.ad.ADFloatUtils;
import com.weltario.rrquestion.adapter.baike.BaikeOptionsRvAdapter;
import com.weltario.rrquestion.entity.baike.BaikeOption;
import com.weltario.rrquestion.entity.baike.BaikeQuestionInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.QuestionCheckpointRequest;
import com.weltario.rrquestion.utils.DividerUtil;
import com.weltario.rrquestion.utils.FStatusBarUtil;
import com.weltario.rrquestion.utils.ShareUtils;
import com.weltario.rrquestion.widget.dialog.IdiomExplainDialogView;
import com.weltario.rrquestion.widget.dialog.QuestionTipDialogView;
import com.weltario.rrquestion.widget.dialog.ResetCheckpointDialogView;
import com.weltario.rrquestion.widget.recy.DividerDecoration;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 常识做题界面
 */
public class BaikeQuestionActivity extends AbsTemplateActivity {
    @BindView(R.id.activity_baike_question_tvMoney)
    TextView tvMoney;
    @BindView(R.id.activity_baike_question_tvCheckPoint)
    TextView tvCheckPoint;
    @BindView(R.id.activity_baike_question_tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.activity_baike_question_rvOptions)
    RecyclerView rvOptions;
    private CommonTitleBarHelp mCommonTitleBarHelp;       //  公共标题
    /**
     * Holds the current question's options in A–D order once resetData has run; the same list is
     * handed to the adapter on every change, and option objects are changed in place to mark
     * selection.
     */
    private final List<BaikeOption> baikeOptions = new ArrayList<>();
    private BaikeOptionsRvAdapter baikeOptionsRvAdapter;
    /**
     * Number of the question on screen; starts at 1, is replaced by the intent extra, and only
     * grows, by one, when the user confirms the explanation dialog after a correct answer.
     */
    private long checkpoint = 1;
    /**
     * Stays null until the first fetch succeeds, which is why resetData returns early on null.
     */
    private BaikeQuestionInfo baikeQuestionInfo;
    /**
     * Cached user progress from MApp; it is changed locally on rewards or replaced whole after a
     * paid hint, and written back to MApp each time.
     */
    private UserQuestionInfo userQuestionInfo;

    /**
     * initData reads the value back under the same "checkpoint" key.
     */
    public static void startActivity(Context context, long checkpoint) {
        Intent intent = new Intent(context, BaikeQuestionActivity.class);
        intent.putExtra("checkpoint", checkpoint);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_baike_question;
    }


    @Override
    protected void initTitleBar() {
        //公共的标题栏
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        // The title bar is hidden only when the template supplies the common helper; any other
        // helper is left as is.
        if (mCommonTitleBarHelp != null)
            mCommonTitleBarHelp.hiddenTitleBar();
    }

    @Override
    protected void initData() {
        // Falls back to question 1 when the extra is absent.
        checkpoint = getIntent().getLongExtra("checkpoint", 1L);
        userQuestionInfo = MApp.getInstance().getUserQuestionInfo();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvOptions.setLayoutManager(manager);
        DividerDecoration dividerDecoration = DividerUtil.linnerDivider(this,
                R.dimen.dp_10, R.color.transparent);
        rvOptions.addItemDecoration(dividerDecoration);
        baikeOptionsRvAdapter = new BaikeOptionsRvAdapter(mContext);
        // A tap goes straight to judging, with no separate confirm step, so every tap is a full
        // attempt.
        baikeOptionsRvAdapter.setOnItemClickListener(new BaikeOptionsRvAdapter.OnItemClickListener<BaikeOption>() {
            @Override
            public void onClickItem(BaikeOption baikeOption, int position) {
                selectAnswer(baikeOption, position);
            }
        });
        // The first fetch below asks for the current checkpoint without reward; its response fills
        // this adapter through resetData.
        rvOptions.setAdapter(baikeOptionsRvAdapter);
        //请求接口
        getBaikeInfo(false);
        // 加载广告
        if (MApp.getInstance().isCanAd(true)) {
            ADFloatUtils.showFloadAd(mContext);

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);

        // Paired with the unregister in onDestroy; this class itself only posts, on a correct
        // answer.
        RxBus.get().register(this);
    }

    /**
     * Rebuilds all four options from the current question with nothing selected, so it serves both
     * to show a newly fetched question and to retry the same one after a wrong answer. For
     * example, an answer of " B " trims to "B", so only option B gets isAnswer true; an answer
     * matching no letter leaves all four false.
     */
    private void resetData() {
        if (baikeQuestionInfo == null) return;
        baikeOptions.clear();
        baikeOptions.add(new BaikeOption("A", baikeQuestionInfo.choiceA,
                baikeQuestionInfo.answer.trim().equals("A") ? true : false, false));
        baikeOptions.add(new BaikeOption("B", baikeQuestionInfo.choiceB,
                baikeQuestionInfo.answer.trim().equals("B") ? true : false, false));
        baikeOptions.add(new BaikeOption("C", baikeQuestionInfo.choiceC,
                baikeQuestionInfo.answer.trim().equals("C") ? true : false, false));
        baikeOptions.add(new BaikeOption("D", baikeQuestionInfo.choiceD,
                baikeQuestionInfo.answer.trim().equals("D") ? true : false, false));
        baikeOptionsRvAdapter.setChangedData(baikeOptions);
        // Shows the checkpoint as the question number; checkpoint 7 renders as 第7题.
        tvCheckPoint.setText(new StringBuffer().append("第").append(checkpoint).append("题").toString());
        tvQuestion.setText(baikeQuestionInfo.question);
    }

    private void selectAnswer(BaikeOption baikeOption, int position) {
        baikeOption.isSelect = true;
        baikeOptions.set(position, baikeOption);
        baikeOptionsRvAdapter.setChangedData(baikeOptions);
        //判断答案是否正确
        checkAnswer();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }


    @Override
    protected IView getIView() {
        return null;
    }

    @OnClick({R.id.activity_baike_question_ivBack, R.id.activity_baike_question_tvMoney, R.id.activity_baike_question_tvShare, R.id.activity_baike_question_tvTipAnswer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_baike_question_ivBack:
                finish();
                break;
            case R.id.activity_baike_question_tvMoney:
                MemberActivity.startAct(mContext);
                break;
            case R.id.activity_baike_question_tvShare:
                // The share card carries a download link, a title, a description and the app logo
                // as thumbnail, sent to a chat session.
                String shareUrl = new StringBuffer().append("http://www.app-download.example/apk/question.apk").toString();
                // 图片需要转换
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The logo is compressed to JPEG at quality 50 so the thumbnail bytes stay small.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] bytes = baos.toByteArray();
                ShareUtils.shareWeb(shareUrl, bytes, "人人答题挑战",
                        "复制链接浏览器打开下载，据说只有0.01%的人能通过30答题挑战第二关", SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.activity_baike_question_tvTipAnswer: {
                // The text depends on whether ads are allowed; either way, the plain confirm
                // spends 200 wisdom points through postQuestionAnswer.
                String message = MApp.getInstance().isCanAd(true) ? "可以选择看广告或者200脑力查看答案" : "确认花掉200脑力查看答案?";
                QuestionTipDialogView dialogView = new QuestionTipDialogView(mContext, "告诉我答案吧！",
                        message);
                dialogView.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        //不看广告直接查看答案
                        postQuestionAnswer();
                    }

                    @Override
                    public void onClickSubmitAd() {
                        // The answer is revealed only when the full-screen ad is closed; a click
                        // on the ad does nothing here.
                        ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "YOUR_CSJ_FULL_AD_CODE_ID",
                                11812000085L, new ADCallBack() {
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

                new XPopup.Builder(getContext()).asCustom(dialogView).show();
            }
            break;
        }
    }

    /**
     * Selects exactly the correct options and clears the rest, then runs checkAnswer, which finds
     * a correct selection and requests the next question as for a normal correct answer, as long
     * as the answer matched one of the letters.
     */
    private void doLookAll() {
        int size = baikeOptions.size();
        for (int i = 0; i < size; i++) {
            BaikeOption baikeOption = baikeOptions.get(i);
            if (baikeOption.isAnswer) {
                baikeOption.isSelect = true;
            } else {
                baikeOption.isSelect = false;
            }
            baikeOptions.set(i, baikeOption);
            baikeOptionsRvAdapter.setChangedData(baikeOptions);
        }
        checkAnswer();
    }

    /**
     * An answer counts as correct when any option is both selected and correct; the break at the
     * first such option keeps later options from overwriting the flag.
     */
    private void checkAnswer() {
        boolean isAnswer = false;
        for (BaikeOption baikeOption : baikeOptions) {
            isAnswer = baikeOption.isSelect && baikeOption.isAnswer;
            if (isAnswer) {
                break;
            }
        }
        if (isAnswer) {
            getBaikeInfo(true);
        } else {
            // On a wrong answer, retry rebuilds the same question with selections cleared and
            // cancel closes the screen; the checkpoint stays the same either way.
            ResetCheckpointDialogView dialogView = new ResetCheckpointDialogView(mContext, "很遗憾答错了，继续闯关？");
            dialogView.setOnClickSubmitListener(new ResetCheckpointDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    resetData();
                }

                @Override
                public void onClickCancel() {
                    finish();
                }
            });
            new XPopup.Builder(getContext()).asCustom(dialogView).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters to match the register in initView.
     */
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
     * Shows the loading dialog first; both result callbacks in getBaikeInfoR hide it.
     */
    private void getBaikeInfo(boolean isAward) {
        showLoadDialog();
        getBaikeInfoR(isAward);
    }

    /**
     * isAward true asks the server for the next question (isNext) after a correct answer; false
     * fetches the question at the current checkpoint.
     */
    private void getBaikeInfoR(boolean isAward) {
        QuestionCheckpointRequest request = new QuestionCheckpointRequest();
        request.checkpoint = checkpoint;
        request.isNext = isAward;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getBaikeInfo(request)
                .subscribe(new Consumer<BaikeQuestionInfo>() {
                    @Override
                    public void accept(BaikeQuestionInfo baikeInfo) throws Exception {
                        hideLoadDialog();
                        if (isAward) {
                            // Posts the number of the checkpoint just solved, since the increment
                            // happens only later in the dialog.
                            RxBus.get().post("UPDATE_NEW_CHECKPOINT", String.valueOf(checkpoint));
                            //答对了
                            IdiomExplainDialogView dialogView = new IdiomExplainDialogView(mContext, "答案：" + baikeQuestionInfo.answer, baikeQuestionInfo.questionExplain);
                            dialogView.setOnClickSubmitListener(new IdiomExplainDialogView.SubmitListener() {
                                @Override
                                public void onClickSubmit() {
                                    // Incrementing here keeps the old number on screen while the
                                    // explanation is open.
                                    checkpoint++;
                                    baikeQuestionInfo = baikeInfo;
                                    resetData();
                                    //每五题展示一次插屏广告
                                    if (checkpoint % 5 == 0 && MApp.getInstance().isCanHAd(true)) {
                                        // The test runs after the increment, so the interstitial
                                        // appears when moving onto question 5, 10, 15 and so on:
                                        // solving question 4 raises checkpoint to 5, and 5 % 5 ==
                                        // 0.
                                        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "YOUR_CSJ_INTERACTION_AD_CODE_ID", 11812000084L, new ADCallBack() {
                                            @Override
                                            public void onClick() {

                                            }

                                            @Override
                                            public void onClose() {
                                            }
                                        }, true);
                                    }
                                }

                                @Override
                                public void onClickCancel() {
                                    // Cancel leaves without showing the next question, though the
                                    // rewards below are already applied.
                                    finish();
                                }
                            });
                            new XPopup.Builder(getContext()).asCustom(dialogView).show();

                            // Rewards are applied right after the dialog is shown, whatever button
                            // is pressed later; checkpoint is still the solved question's number
                            // here, and baikeCheckpoint is only ever raised, never lowered.
                            userQuestionInfo.wisdom = userQuestionInfo.wisdom + baikeInfo.prizeWisdom;
                            if (userQuestionInfo.baikeCheckpoint < checkpoint) {
                                userQuestionInfo.baikeCheckpoint = checkpoint;
                            }
                            userQuestionInfo.baike = userQuestionInfo.baike + baikeInfo.increaseBaike;
                            userQuestionInfo.level = userQuestionInfo.level + baikeInfo.increaseLevel;
                            MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                            tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                        } else {
                            // Initial load: takes the question as is and shows the current balance
                            // without changing user info.
                            baikeQuestionInfo = baikeInfo;
                            tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                            resetData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // API errors carry a server message; any other failure shows the
                        // throwable's own message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * Spends the hint on the server, and the response replaces the whole cached user info, so the
     * new balance comes from the server, not from a local subtraction; the answer is revealed only
     * after that succeeds.
     */
    private void postQuestionAnswer() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .postQuestionAnswer()
                .subscribe(new Consumer<UserQuestionInfo>() {
                    @Override
                    public void accept(UserQuestionInfo info) throws Exception {
                        hideLoadDialog();
                        userQuestionInfo = info;
                        MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                        tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                        doLookAll();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // Same error handling as getBaikeInfoR; on failure the answer stays
                        // hidden.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }
}
