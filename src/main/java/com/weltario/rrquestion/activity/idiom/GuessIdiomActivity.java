/*
 * Runs one guess-the-idiom level. It fetches the level's idiom from the server and shows one
 * answer slot per character, plus a 5-column grid of sorted candidate characters. The player moves
 * characters between the grid and the slots. The click handlers, hints and the answer check all
 * share answerInfos and idiomOptionsInfos, and every change to them is pushed to the two adapters.
 * After each placement or hint, checkAnswer either asks for the next level (isAward true) or
 * offers a restart when every slot is full but wrong. Paid hints go through a server charge or a
 * full-screen ad before they fill slots.
 */
package com.weltario.rrquestion.activity.idiom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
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
import com.weltario.rrquestion.adapter.idiom.IdiomAnswerRvAdapter;
import com.weltario.rrquestion.adapter.idiom.IdiomOptionsRvAdapter;
import com.weltario.rrquestion.entity.idiom.IdiomAnswerInfo;
import com.weltario.rrquestion.entity.idiom.IdiomOptionsInfo;
import com.weltario.rrquestion.entity.idiom.UserIdiomInfo;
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
import java.util.Collections;
import java.util.List;

public class GuessIdiomActivity extends AbsTemplateActivity {

    @BindView(R.id.act_guess_idiom_tvCheckPoint)
    TextView tvCheckPoint;
    @BindView(R.id.act_guess_idiom_iv_idiomPic)
    ImageView ivIdiomPic;
    @BindView(R.id.activity_guess_idiom_tvMoney)
    TextView tvMoney;
    @BindView(R.id.act_guess_idiom_rvaAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.act_guess_idiom_rvOptions)
    RecyclerView rvOptions;

    /**
     * One entry per idiom character, in order. realAnswer holds the correct character and content
     * holds the character the player placed, which is empty while the slot is free.
     */
    private final List<IdiomAnswerInfo> answerInfos = new ArrayList<>();
    /**
     * Candidate characters in sorted order. isSelect marks one that currently sits in a slot, so
     * each entry can fill at most one slot at a time.
     */
    private final List<IdiomOptionsInfo> idiomOptionsInfos = new ArrayList<>();

    private IdiomAnswerRvAdapter idiomAnswerRvAdapter;
    private IdiomOptionsRvAdapter idiomOptionsRvAdapter;
    private UserQuestionInfo userQuestionInfo;

    private UserIdiomInfo userIdiomInfo;
    private final int  lunPoion = 0;
    /**
     * resetData overwrites this with the fetched idiom before any slot is built, so this starting
     * value only lasts until the first successful fetch.
     */
    private String answerStr = "牛郎织女";


    /**
     * Level number. It is read from the intent and sent with every fetch, and it is incremented
     * only after a solved level's explanation dialog is confirmed.
     */
    private long checkpoint = 1L;
    /**
     * The level travels as the "checkpoint" extra, which initData reads back with 1 as its default
     * when the extra is absent.
     */
    public static void startActivity(Context ctx,long checkpoint) {
        Intent intent = new Intent(ctx, GuessIdiomActivity.class);
        intent.putExtra("checkpoint",checkpoint);
        ctx.startActivity(intent);
    }

    private CommonTitleBarHelp mCommonTitleBarHelp;

    /**
     * The template title bar is hidden, so leaving the screen relies on the layout's own back
     * view, handled in onClick.
     */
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
    protected IView getIView() {
        return null;
    }



    /**
     * No presenter or view contract is used; every network call in this class goes straight
     * through EnpcryptionRetrofitWrapper.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_guess_idiom;
    }



    @Override
    protected void initData() {
        // The first fetch passes isAward false, so the request carries isNext false for this
        // checkpoint and no rewards are credited.
        checkpoint= getIntent().getLongExtra("checkpoint",1L);
        userQuestionInfo = MApp.getInstance().getUserQuestionInfo();
        getIdiomInfo(false);
        // The floating ad is shown only when isCanAd(true) allows it.
        if (MApp.getInstance().isCanAd(true)) {
            ADFloatUtils.showFloadAd(mContext);
        }
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(this, null);
        // This registration is undone in onDestroy, so the two calls must stay paired.
        RxBus.get().register(this);

    }

    /**
     * Rebuilds both lists and both adapters from userIdiomInfo. It returns without touching the
     * screen when no idiom has been fetched yet or its idiom text is empty. The assignment inside
     * the condition is what keeps answerStr in step with the fetched idiom.
     */
    private void resetData(){
        if(userIdiomInfo == null){
            return;
        }
        if(TextUtils.isEmpty(answerStr = userIdiomInfo.idiom)){
            return;
        }
        answerInfos.clear();
        int answerLen = answerStr.length();
        for (int i = 0; i < answerLen; i++) {
            // Every slot starts with empty content and its correct character as realAnswer, which
            // deleteAnswer, the hints and checkAnswer compare against.
            IdiomAnswerInfo questionAnswerInfo = new IdiomAnswerInfo("",String.valueOf(answerStr.charAt(i)));
            answerInfos.add(questionAnswerInfo);
        }
        // Splits extra into one-character strings so they can be tested against the answer one at
        // a time.
        int extraLen  = this.userIdiomInfo.extra.length();
        List<String> extraChars = new ArrayList<>();
        for (int i = 0; i < extraLen; i++) {
            extraChars.add(String.valueOf(this.userIdiomInfo.extra.charAt(i)));
        }

        idiomOptionsInfos.clear();
        List<String> list = new ArrayList<>();
        // Each answer character is added once per occurrence, so an idiom with a repeated
        // character gets one option for each slot that needs it.
        for (int i = 0; i < answerLen; i++) {
            list.add(String.valueOf(answerStr.charAt(i)));
        }
        // fill the options up to 20 with extra characters not in the answer
        int index = 0;
        // Example: a four-character idiom starts the list at 4 entries. Extras are scanned in
        // order, and any that occur in the answer are skipped, until the list holds 20 entries or
        // 20 extras have been examined. Skipping can therefore leave fewer than 20 options.
        while (index<20){
            if(list.size() == 20){
                break;
            }
            if(answerStr.contains(extraChars.get(index))){
               index++;
               continue;
            }
            list.add( extraChars.get(index));
            index++;
        }
        // Sorting interleaves the answer characters with the extras so they no longer sit at the
        // front of the grid. Collections.sort orders the strings by UTF-16 code unit.
        Collections.sort(list);
        for(String content:list){
            IdiomOptionsInfo idiomOptionsInfo =new IdiomOptionsInfo(content,false);
            idiomOptionsInfos.add(idiomOptionsInfo);
        }

        // One column per character puts all slots in a single row.
        GridLayoutManager answerLayoutManager = new GridLayoutManager(mContext,
                answerStr.length(), RecyclerView.VERTICAL, false);
        rvAnswer.setLayoutManager(answerLayoutManager);
        DividerDecoration answerDividerDecoration = DividerUtil.linnerDivider(this, R.dimen.dp_1, R.color.transparent);
        // The spacing is added once, not again on every level or retry.
        if (rvAnswer.getItemDecorationCount() == 0) {
            rvAnswer.addItemDecoration(answerDividerDecoration);
        }
        // The adapters are recreated on every rebuild, and their listeners hand back the tapped
        // item and its position in the shared lists.
        idiomAnswerRvAdapter = new IdiomAnswerRvAdapter(mContext, answerInfos);
        idiomAnswerRvAdapter.setonItemClickListener(new IdiomAnswerRvAdapter.OnItemClickListener<IdiomAnswerInfo>() {
            @Override
            public void onItemClick(IdiomAnswerInfo item, int position) {
                deleteAnswer(item,position);
            }
        });
        rvAnswer.setAdapter(idiomAnswerRvAdapter);


        // Five columns means a full set of 20 options fills 4 rows.
        GridLayoutManager optionLayoutManager = new GridLayoutManager(mContext,
                5, RecyclerView.VERTICAL, false);
        rvOptions.setLayoutManager(optionLayoutManager);
        DividerDecoration optionsDividerDecoration = DividerUtil.linnerDivider(this, R.dimen.dp_1, R.color.transparent);
        if (rvOptions.getItemDecorationCount() == 0) {
            rvOptions.addItemDecoration(optionsDividerDecoration);
        }
        idiomOptionsRvAdapter = new IdiomOptionsRvAdapter(mContext, idiomOptionsInfos);
        idiomOptionsRvAdapter.setonItemClickListener(new IdiomOptionsRvAdapter.OnItemClickListener<IdiomOptionsInfo>() {
            @Override
            public void onItemClick(IdiomOptionsInfo item, int position) {
                selectAnswer(item,position);
            }
        });
        rvOptions.setAdapter(idiomOptionsRvAdapter);
        tvCheckPoint.setText(new StringBuffer().append("第").append(checkpoint).append("题").toString());
        // The picture is requested only when a URL is present, with the logo used both as
        // placeholder and on load error.
        if(!TextUtils.isEmpty(userIdiomInfo.imgUrl)){
            CommonImageLoader.getInstance().load(userIdiomInfo.imgUrl)
                    .error(R.mipmap.icon_logo).placeholder(R.mipmap.icon_logo).into(ivIdiomPic);
        }
    }

    /**
     * Tapping a filled slot gives its character back: the first selected option with the same text
     * is unselected, then the slot is emptied. Options with equal text are interchangeable because
     * only content is compared. Taps on empty slots are ignored.
     */
    private void deleteAnswer(IdiomAnswerInfo item, int position) {
        if(TextUtils.isEmpty(item.content )){
            return;
        }
        int len = idiomOptionsInfos.size();
        for (int i = 0; i < len; i++) {
            IdiomOptionsInfo idiomOptionsInfo = idiomOptionsInfos.get(i);
            if(idiomOptionsInfo.content.equals(item.content) && idiomOptionsInfo.isSelect){
                idiomOptionsInfo.isSelect = false;
                idiomOptionsInfos.set(i,idiomOptionsInfo);
                break;
            }
        }
        idiomOptionsRvAdapter.updateData(idiomOptionsInfos);

        item.content = "";
        answerInfos.set(position,item);
        idiomAnswerRvAdapter.updateData(answerInfos);
    }

    /**
     * Puts the tapped option into the leftmost empty slot. Options already in use are ignored.
     * When every slot is full, the option stays unselected and nothing changes. After each
     * placement the answer is rechecked.
     */
    private void selectAnswer(IdiomOptionsInfo item, int position) {
        if(item.isSelect){
            return;
        }
        boolean isEmty = false;
        int len = answerInfos.size();
        for (int i = 0; i < len; i++) {
            IdiomAnswerInfo idiomAnswerInfo = answerInfos.get(i);
            if(TextUtils.isEmpty(idiomAnswerInfo.content)){
                idiomAnswerInfo.content = item.content;
                answerInfos.set(i,idiomAnswerInfo);
                 isEmty = true;
                 break;
            }
        }
       if(!isEmty){
           return;
       }
        idiomAnswerRvAdapter.updateData(answerInfos);

        item.isSelect = true;
        idiomOptionsInfos.set(position,item);

        idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
        checkAnswer();

    }

    /**
     * Dispatches the back, balance, one-character hint, full-answer reveal and share controls.
     */
    @OnClick({R.id.act_guess_idiom_ivBack,R.id.act_guess_idiom_tvOneTip, R.id.act_guess_idiom_tvTipAnswer,R.id.activity_guess_idiom_tvMoney,R.id.act_guess_tvShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_guess_idiom_ivBack:
                finish();
                break;
            case R.id.activity_guess_idiom_tvMoney:
                MemberActivity.startAct(mContext);
                break;
            case R.id.act_guess_idiom_tvOneTip:
                // The ad choice appears in the wording only when isCanAd(false) and isCanHAd(true)
                // both hold. Submitting charges the user through postQuestionTip, while the ad
                // path fills one slot through doTips.
                QuestionTipDialogView dialogView = new QuestionTipDialogView(mContext, "太难了，请给我点提示吧！", MApp.getInstance().isCanAd(false) && MApp.getInstance().isCanHAd(true) ? "可以选择看广告或者花掉100脑力获得一个字提示?": "确认花掉100脑力获得一个字提示?");
                dialogView.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        postQuestionTip();
                    }
                    @Override
                    public void onClickSubmitAd() {
                        // The hint is given in onClose, so it follows the ad being dismissed;
                        // tapping the ad itself does nothing here.
                        ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext,"YOUR_CSJ_FULL_AD_SLOT_ID",11812000085L,new ADCallBack() {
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
                new XPopup.Builder(getContext()).asCustom(dialogView).show();


                break;
            case R.id.act_guess_idiom_tvTipAnswer:
                // Same pattern as the single-character hint, but for the whole answer: submitting
                // goes through postQuestionAnswer, and the ad path calls doLookAll once the ad
                // closes.
                QuestionTipDialogView answerDialogView = new QuestionTipDialogView(mContext, "告诉我答案吧！",  MApp.getInstance().isCanAd(false) && MApp.getInstance().isCanHAd(true) ?  "可以选择看广告或者200脑力查看答案" :"确认花掉200脑力查看答案?");
                answerDialogView.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        postQuestionAnswer();
                    }
                    @Override
                    public void onClickSubmitAd() {
                        ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "YOUR_CSJ_FULL_AD_SLOT_ID", 11812000085L, new ADCallBack() {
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
            case R.id.act_guess_tvShare:
                // Decodes the app icon and compresses it as a JPEG at quality 50 into a byte array
                // used as the thumbnail. It then shares a web link to a WeChat chat session
                // (WXSceneSession).
                String url = new StringBuffer()
                        .append("http://downloads.example/apk/question.apk").toString();
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 50, os);
                byte[] bytes = os.toByteArray();
                ShareUtils.shareWeb(url, bytes, "人人答题挑战", "复制链接浏览器打开下载，据说只有0.01%的人能通过30答题挑战第二关", SendMessageToWX.Req.WXSceneSession);
                break;
            default:
                break;
        }
    }


    /**
     * Reveals every slot by copying realAnswer into content, overwriting whatever was placed
     * there. All options are given back first; then for each slot, the first unselected option
     * with the same character is marked selected.
     */
    private void doLookAll(){
        for (IdiomOptionsInfo optionsInfo : idiomOptionsInfos) {
            optionsInfo.isSelect = false;
        }
        int len = answerInfos.size();
        for (int i = 0; i < len; i++) {
            IdiomAnswerInfo answerInfo =  answerInfos.get(i);
            int len2 = idiomOptionsInfos.size();
            for (int j = 0; j <len2 ; j++) {
                IdiomOptionsInfo idiomOptionsInfo =  idiomOptionsInfos.get(j);
                // Selected options are skipped, so a repeated character consumes two distinct
                // options. A slot is still filled with its realAnswer even when no unselected
                // matching option is left.
                if(answerInfo.realAnswer.equals(idiomOptionsInfo.content) && !idiomOptionsInfo.isSelect){
                    idiomOptionsInfo.isSelect = true;
                    idiomOptionsInfos.set(j,idiomOptionsInfo);
                    idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
                    break;
                }
            }
            answerInfo.content = answerInfo.realAnswer;
            answerInfos.set(i,answerInfo);
            idiomAnswerRvAdapter.updateData(answerInfos);
        }

        // Every slot now equals its realAnswer, so checkAnswer reports a correct answer and
        // requests the next level.
        checkAnswer();
    }

    /**
     * Fills only the leftmost empty slot with its correct character and marks one matching option
     * as used; wrongly filled slots stay as they are. When no slot is empty, nothing changes and
     * the answer is not rechecked.
     */
    private void doTips(){
        int len = answerInfos.size();
        boolean isEmty = false;
        for (int i = 0; i <len; i++) {
            IdiomAnswerInfo answerInfo =  answerInfos.get(i);
            if(TextUtils.isEmpty(answerInfo.content)){
                int len2 = idiomOptionsInfos.size();
                for (int j = 0; j <len2; j++) {
                    IdiomOptionsInfo idiomOptionsInfo =  idiomOptionsInfos.get(j);
                   if(answerInfo.realAnswer.equals(idiomOptionsInfo.content) && !idiomOptionsInfo.isSelect){
                       idiomOptionsInfo.isSelect = true;
                       idiomOptionsInfos.set(j,idiomOptionsInfo);
                       idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
                       break;
                   }
                }
                answerInfo.content = answerInfo.realAnswer;
                answerInfos.set(i,answerInfo);
                idiomAnswerRvAdapter.updateData(answerInfos);
                isEmty = true;
                break;
            }
        }
        if(!isEmty){
            return;
        }
        checkAnswer();
    }


    /**
     * isRight needs every slot's content to equal its realAnswer, and isFinish needs no slot to be
     * empty. Example: four filled slots with one wrong gives isRight false and isFinish true, so
     * the retry dialog shows. A partly filled row triggers nothing.
     */
    private void checkAnswer() {
        boolean isRight = true;
        boolean isFinish = true;
        for (int i = 0; i < answerInfos.size(); i++) {
            IdiomAnswerInfo answerInfo = answerInfos.get(i);
            if (!answerInfo.realAnswer.equals(answerInfo.content)) {
                isRight = false;
            }
            if (TextUtils.isEmpty(answerInfo.content)) {
                isFinish = false;
            }
        }

        if (isRight) {
            getIdiomInfo(true);
        } else if (isFinish) {
            ResetCheckpointDialogView dialogView = new ResetCheckpointDialogView(mContext, "很遗憾答错了，继续闯关？");
            dialogView.setOnClickSubmitListener(new ResetCheckpointDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    // Retrying rebuilds from the same userIdiomInfo, which clears every slot and
                    // returns all options.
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
     * The loading dialog shown here is hidden by both the success and the failure callback.
     */
    private void getIdiomInfo(boolean isAward) {
        showLoadDialog();
        getidiomInfoR( isAward);
    }

    /**
     * isAward is sent as isNext. On a reward, the explanation dialog shows the idiom just solved
     * (the still-current userIdiomInfo), and the newly fetched idiomInfo is held until the dialog
     * is confirmed.
     */
    private void getidiomInfoR(final boolean isAward) {
        QuestionCheckpointRequest request = new QuestionCheckpointRequest();
        request.checkpoint = checkpoint;
        request.isNext = isAward;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getIdiomInfo(request)
                .subscribe(new Consumer<UserIdiomInfo>() {
                    @Override
                    public void accept(final UserIdiomInfo idiomInfo) throws Exception {
                        hideLoadDialog();
                        if (isAward) {
                            // Posts the solved level number, as a string, under the
                            // UPDATE_NEW_CHECKPOINT tag.
                            RxBus.get().post("UPDATE_NEW_CHECKPOINT", String.valueOf(checkpoint));
                            IdiomExplainDialogView idiomExplainDialogView = new IdiomExplainDialogView(mContext, userIdiomInfo.idiom, userIdiomInfo.idiomExplain);
                            idiomExplainDialogView.setOnClickSubmitListener(new IdiomExplainDialogView.SubmitListener() {
                                @Override
                                public void onClickSubmit() {
                                    // The level is incremented and userIdiomInfo swapped before
                                    // resetData, so the rebuilt screen and its label show the new
                                    // level.
                                    checkpoint++;
                                    userIdiomInfo = idiomInfo;
                                    resetData();
                                    // Example: moving from level 4 to 5 makes checkpoint % 5 zero,
                                    // so the interstitial ad loads if isCanHAd(true) allows it.
                                    if ( checkpoint % 5 == 0 && MApp.getInstance().isCanHAd(true)) {
                                        ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "YOUR_CSJ_AD_SLOT_ID", 11812000084L, new ADCallBack() {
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
                                    finish();
                                }
                            });
                            new XPopup.Builder(getContext()).asCustom(idiomExplainDialogView).show();
                            // Rewards are credited as soon as the response arrives, before the
                            // dialog is answered. checkpoint still holds the solved level at this
                            // point.
                            userQuestionInfo.wisdom = userQuestionInfo.wisdom + idiomInfo.prizeWisdom;
                            // The stored highest level is only ever raised, so replaying an
                            // earlier level keeps the best one reached.
                            if (userQuestionInfo.idiomCheckpoint < checkpoint) {
                                userQuestionInfo.idiomCheckpoint = checkpoint;
                            }
                            userQuestionInfo.imagination = userQuestionInfo.imagination + idiomInfo.increaseImagination;
                            userQuestionInfo.level =userQuestionInfo.level+ idiomInfo.increaseLevel;
                            MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                            tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                        } else {
                            // First load or reload: the idiom is used at once and the current
                            // balance is shown.
                            userIdiomInfo = idiomInfo;
                            tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                            resetData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // API errors show their own message field; any other failure shows the
                        // throwable's message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }

                    }
                }));

    }

    /**
     * The server charges for one hint and returns updated user info, which is stored in the app,
     * shown, and then followed by a single-slot hint. On failure only a toast appears and no slot
     * is filled.
     */
    private void postQuestionTip() {
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .postQuestionTip()
                .subscribe(new Consumer<UserQuestionInfo>() {
                    @Override
                    public void accept(UserQuestionInfo info) throws Exception {
                        hideLoadDialog();
                        userQuestionInfo = info;
                        MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                        tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                        doTips();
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
     * Same as postQuestionTip, but a successful charge reveals every slot through doLookAll.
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
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

}
