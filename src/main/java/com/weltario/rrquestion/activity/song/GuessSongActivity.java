/*
 * Runs a song-guessing round: it fetches a song for the current checkpoint, plays its audio clip
 * and lets the player fill a row of answer slots by tapping character tiles. resetData builds the
 * slot list from the song name and the tile list from those characters plus filler characters, and
 * two RecyclerView adapters render them. selectAnswer and deleteAnswer move characters between the
 * two lists and keep each tile's isSelect flag in step with the slots. Each change that fills a
 * slot ends in checkAnswer, which either requests the next song with rewards or offers a retry.
 * Hints and full answers are bought through server calls or unlocked by closing a full-screen ad,
 * and both routes reuse doTips and doLookAll.
 */
package com.weltario.rrquestion.activity.song;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.weltario.rrquestion.adapter.idiom.IdiomAnswerRvAdapter;
import com.weltario.rrquestion.adapter.idiom.IdiomOptionsRvAdapter;
import com.weltario.rrquestion.entity.idiom.IdiomAnswerInfo;
import com.weltario.rrquestion.entity.idiom.IdiomOptionsInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.entity.song.UserSongInfo;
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

/**
 * Has no presenter; it calls the network wrapper itself and keeps the whole round's state in its
 * own fields, which click handlers, dialog callbacks and request callbacks all read and change.
 */
public class GuessSongActivity extends AbsTemplateActivity {

    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.activity_guess_song_rvaAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.activity_guess_song_rvOptions)
    RecyclerView rvOptions;
    @BindView(R.id.activity_guess_idiom_tvMoney)
    TextView tvMoney;
    @BindView(R.id.activity_guess_song_tvCheckPoint)
    TextView tvCheckPoint;
    @BindView(R.id.activity_guess_song_ivPlay)
    ImageView ivPlay;

    /**
     * One entry per character of the song name. content is what the player placed, where empty
     * means an open slot, and realAnswer is the expected character, so the list order is the
     * answer order.
     */
    private final List<IdiomAnswerInfo> answerInfos = new ArrayList<>();
    /**
     * Tiles offered to the player, ten at most once a song is loaded; isSelect marks a tile
     * already placed in a slot, which blocks placing it again.
     */
    private final List<IdiomOptionsInfo> idiomOptionsInfos = new ArrayList<>();
    private IdiomAnswerRvAdapter idiomAnswerRvAdapter;
    private IdiomOptionsRvAdapter idiomOptionsRvAdapter;
    /**
     * The app-wide profile; reward and hint responses change or replace it and write it back
     * through MApp.setUserQuestionInfo.
     */
    private UserQuestionInfo userQuestionInfo;
    private final int lunPoion = 0;
    private UserSongInfo userSongInfo;
    private String answerStr = "牛郎织女";
    /**
     * Current checkpoint number, taken from the launch intent and raised by one each time the
     * player moves on after a correct answer.
     */
    private long checkpoint = 1L;
    /**
     * Only one player exists at a time; playBg releases the previous instance before building a
     * new one, and onDestroy releases the last.
     */
    private MediaPlayer bgMediaPlayer;
    /**
     * Tracks whether playback is wanted rather than whether audio is sounding: it turns true
     * before preparation finishes, and onPrepared starts the player only while it is still true.
     */
    private boolean isPlay = false;

    /**
     * Launches the round at the given checkpoint; the extra key must match the one initData reads,
     * which falls back to 1 when the extra is absent.
     */
    public static void startActivity(Context context, long checkpoint) {
        Intent intent = new Intent(context, GuessSongActivity.class);
        intent.putExtra("checkpoint", checkpoint);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        // Only the common helper type can hide the bar; any other helper leaves the default title
        // bar in place.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected void initData() {
        // The profile is read before the request so the success handler can show its balance in
        // tvMoney.
        checkpoint = getIntent().getLongExtra("checkpoint", 1L);
        userQuestionInfo = MApp.getInstance().getUserQuestionInfo();
        // Loads the song for the current checkpoint without the reward flag, so the response
        // builds the board directly instead of showing the result dialog.
        getSongInfo(false);
        // The floating ad is shown only when MApp allows ads on entry.
        if (MApp.getInstance().isCanAd(true)) {
            ADFloatUtils.showFloadAd(mContext);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FStatusBarUtil.setTransparentForImageView(GuessSongActivity.this, null);
        // This registration is paired with the unregister in onDestroy.
        RxBus.get().register(this);
    }

    /**
     * Rebuilds the whole board from userSongInfo and serves both a new song and a retry of the
     * same song, so it clears both lists and creates both adapters again each time. It returns
     * early and leaves the current board when no song is loaded or the song name is empty.
     */
    private void resetData() {
        if (userSongInfo == null) {
            return;
        }
        answerStr = userSongInfo.songName;
        if (TextUtils.isEmpty(answerStr)) {
            return;
        }
        answerInfos.clear();
        int lenght = answerStr.length();
        // Each slot starts empty and holds its expected character; a name "ABCD" gives four slots
        // with realAnswer A, B, C and D.
        for (int i = 0; i < lenght; i++) {
            answerInfos.add(new IdiomAnswerInfo("", String.valueOf(answerStr.charAt(i))));
        }
        int chLenght = userSongInfo.words.length();
        List<String> idiomOptionsStrs = new ArrayList<>();
        for (int i = 0; i < chLenght; i++) {
            idiomOptionsStrs.add(String.valueOf(userSongInfo.words.charAt(i)));
        }
        idiomOptionsInfos.clear();
        // Tiles start with every character of the name, duplicates included, so each slot has a
        // tile that fits it.
        List<String> showStrs = new ArrayList<>();
        for (int i = 0; i < lenght; i++) {
            showStrs.add(String.valueOf(answerStr.charAt(i)));
        }
        // Filler comes from the leading characters of words in order, skipping any character found
        // in the name, until ten tiles exist. Example: name ABCD and words AXYZPQRSTU give A, B,
        // C, D, X, Y, Z, P, Q, R; the A is skipped and the loop stops at ten tiles before reading
        // S. words is read by index up to its tenth character.
        for (int i = 0; i < 10; i++) {
            if (showStrs.size() == 10) {
                break;
            }
            if (!answerStr.contains(idiomOptionsStrs.get(i))) {
                showStrs.add(idiomOptionsStrs.get(i));
            }
        }
        // Sorting mixes the name's characters among the filler so tile position gives no clue to
        // answer order; the order is String natural order, by UTF-16 code unit.
        Collections.sort(showStrs);
        for (String temp : showStrs) {
            idiomOptionsInfos.add(new IdiomOptionsInfo(temp, false));
        }

        // One column per character puts every slot in a single row.
        GridLayoutManager answerManager = new GridLayoutManager(mContext, answerStr.length(), GridLayoutManager.VERTICAL, false);
        rvAnswer.setLayoutManager(answerManager);
        DividerDecoration answerDividerDecoration = DividerUtil.linnerDivider(GuessSongActivity.this, R.dimen.dp_1, R.color.transparent);
        // The spacing is added once, not again on every song or retry.
        if (rvAnswer.getItemDecorationCount() == 0) {
            rvAnswer.addItemDecoration(answerDividerDecoration);
        }
        // Clicking a filled slot sends its character back to the tiles.
        idiomAnswerRvAdapter = new IdiomAnswerRvAdapter(mContext, answerInfos);
        idiomAnswerRvAdapter.setonItemClickListener(new IdiomAnswerRvAdapter.OnItemClickListener<IdiomAnswerInfo>() {
            @Override
            public void onItemClick(IdiomAnswerInfo data, int position) {
                deleteAnswer(data, position);
            }
        });
        rvAnswer.setAdapter(idiomAnswerRvAdapter);

        // Five columns lay ten tiles out as two rows.
        GridLayoutManager idiomOptionsManager = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        rvOptions.setLayoutManager(idiomOptionsManager);
        DividerDecoration optionsDividerDecoration = DividerUtil.linnerDivider(GuessSongActivity.this, R.dimen.dp_1, R.color.transparent);
        if (rvOptions.getItemDecorationCount() == 0) {
            rvOptions.addItemDecoration(optionsDividerDecoration);
        }
        idiomOptionsRvAdapter = new IdiomOptionsRvAdapter(mContext, idiomOptionsInfos);
        idiomOptionsRvAdapter.setonItemClickListener(new IdiomOptionsRvAdapter.OnItemClickListener<IdiomOptionsInfo>() {
            @Override
            public void onItemClick(IdiomOptionsInfo data, int position) {
                selectAnswer(data, position);
            }
        });
        rvOptions.setAdapter(idiomOptionsRvAdapter);
        // The label shows the checkpoint number inside the question-number template.
        tvCheckPoint.setText(new StringBuffer().append("第").append(checkpoint).append("题").toString());
        // Each rebuild restarts the clip, a retry included.
        playBg();
    }

    /**
     * Creates a fresh MediaPlayer for the song's first audio URL and prepares it asynchronously;
     * the pause icon shows at once and the sound starts from onPrepared. Does nothing when no song
     * or URL is present. Any exception from setting the source or preparing resets the flag and
     * icon to stopped.
     */
    private void playBg() {
        if (userSongInfo == null || TextUtils.isEmpty(userSongInfo.audioUrlOne)) {
            return;
        }
        isPlay = true;
        ivPlay.setImageResource(R.mipmap.icon_pause);
        try {
            if (bgMediaPlayer != null) {
                // stop() throws on a player still preparing; release() ends it in any state.
                if (bgMediaPlayer.isPlaying()) {
                    bgMediaPlayer.stop();
                }
                bgMediaPlayer.release();
                bgMediaPlayer = null;
            }
            if (bgMediaPlayer == null) {
                bgMediaPlayer = new MediaPlayer();
                bgMediaPlayer.setLooping(false);
                bgMediaPlayer.setDataSource(userSongInfo.audioUrlOne);
                bgMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                bgMediaPlayer.prepareAsync();
                // Preparation can finish after the user has tapped pause; checking isPlay here
                // keeps such a player silent.
                bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (isPlay) {
                            playMediaBg();
                        }
                    }
                });
                // At the end of the clip the flag and icon return to stopped, so the next tap on
                // the play button runs playBg and loads the clip again from the start.
                bgMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    /**
                     * 播放完毕。
                     */
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        isPlay = false;
                        ivPlay.setImageResource(R.mipmap.icon_play);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            isPlay = false;
            ivPlay.setImageResource(R.mipmap.icon_play);
        }
    }

    /**
     * 播放音乐。
     */
    public void playMediaBg() {
        // Starts or resumes the current player; it has no effect until playBg has created one.
        if (bgMediaPlayer != null) {
            isPlay = true;
            ivPlay.setImageResource(R.mipmap.icon_pause);
            bgMediaPlayer.start();
        }
    }

    /**
     * 暂停音乐。
     */
    public void stopMediaBg() {
        if (bgMediaPlayer != null) {
            ivPlay.setImageResource(R.mipmap.icon_play);
            isPlay = false;
            // A player still preparing is not paused (that throws); isPlay false keeps it from
            // starting.
            if (bgMediaPlayer.isPlaying()) {
                bgMediaPlayer.pause();
            }
        }
    }

    /**
     * Returns a placed character to the tiles: the first selected tile with the same character is
     * unselected and the slot is emptied. With duplicate characters any matching selected tile is
     * equivalent, so freeing the first one keeps the counts right. Clicking an empty slot does
     * nothing.
     */
    private void deleteAnswer(IdiomAnswerInfo idiomAnswerInfo, int postion) {
        if (TextUtils.isEmpty(idiomAnswerInfo.content)) {
            return;
        }
        int optionsSize = idiomOptionsInfos.size();
        for (int j = 0; j < optionsSize; j++) {
            IdiomOptionsInfo idiomOptionsInfo = idiomOptionsInfos.get(j);
            if (idiomOptionsInfo.content.equals(idiomAnswerInfo.content)) {
                if (idiomOptionsInfo.isSelect) {
                    idiomOptionsInfo.isSelect = false;
                    idiomOptionsInfos.set(j, idiomOptionsInfo);
                    break;
                }
            }
        }
        idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
        idiomAnswerInfo.content = "";
        answerInfos.set(postion, idiomAnswerInfo);
        idiomAnswerRvAdapter.updateData(answerInfos);
    }

    /**
     * Places the tapped tile in the leftmost empty slot, so a gap opened by deleteAnswer is
     * refilled before later slots. A tile already placed, or a board with no empty slot, is
     * ignored and the answer is not checked again.
     */
    private void selectAnswer(IdiomOptionsInfo idiomOptionsInfo, int postion) {
        if (idiomOptionsInfo.isSelect) {
            return;
        }
        int update = 0;
        int answerSize = answerInfos.size();
        for (int k = 0; k < answerSize; k++) {
            IdiomAnswerInfo idiomAnswerInfo = answerInfos.get(k);
            if (TextUtils.isEmpty(idiomAnswerInfo.content)) {
                idiomAnswerInfo.content = idiomOptionsInfo.content;
                answerInfos.set(k, idiomAnswerInfo);
                update = 1;
                break;
            }
        }
        if (update == 0) {
            return;
        }
        idiomAnswerRvAdapter.updateData(answerInfos);
        // The tile is marked only after a slot accepted it, so on a full board the tile stays
        // free.
        idiomOptionsInfo.isSelect = true;
        idiomOptionsInfos.set(postion, idiomOptionsInfo);
        idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
        checkAnswer();
    }

    @OnClick({R.id.activity_guess_song_ivBack, R.id.activity_guess_idiom_tvMoney,
            R.id.activity_guess_song_tvOneTip, R.id.activity_guess_song_tvTipAnswer,
            R.id.activity_guess_song_ivPlay, R.id.activity_guess_song_tvShare})
    public void onClick(View v) {
        // Back finishes the round, and tapping the balance opens the membership screen.
        switch (v.getId()) {
            case R.id.activity_guess_song_ivBack:
                finish();
                break;
            case R.id.activity_guess_idiom_tvMoney:
                MemberActivity.startAct(mContext);
                break;
            case R.id.activity_guess_song_ivPlay:
                // The play button toggles on isPlay: pausing keeps the prepared player, while
                // playing rebuilds it through playBg and so starts the clip from the beginning.
                if (isPlay) {
                    stopMediaBg();
                } else {
                    playBg();
                }
                break;
            case R.id.activity_guess_song_tvShare:
                // Shares a download link with the app logo, compressed as JPEG at quality 50, to a
                // WeChat chat session through ShareUtils.
                StringBuffer share = new StringBuffer();
                share.append("http://www.download.example/apk/question.apk");
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                byte[] bytes = byteArrayOutputStream.toByteArray();
                ShareUtils.shareWeb(share.toString(), bytes, "人人答题挑战", "复制链接浏览器打开下载，据说只有0.01%的人能通过30答题挑战第二关", SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.activity_guess_song_tvOneTip:
                // The prompt offers the ad route only when both MApp ad checks pass; the paid
                // route always calls postQuestionTip.
                QuestionTipDialogView questionTipDialogView = new QuestionTipDialogView(mContext, "太难了，请给我点提示吧！",
                        MApp.getInstance().isCanAd(false) && MApp.getInstance().isCanHAd(true) ? "可以选择看广告或者花掉100脑力获得一个字提示?" : "确认花掉100脑力获得一个字提示?");
                questionTipDialogView.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        postQuestionTip();
                    }

                    @Override
                    public void onClickSubmitAd() {
                        // Closing the full-screen ad grants the one-character hint locally through
                        // doTips, with no server call.
                        ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "YOUR_FULL_AD_CODE_ID",
                                11812000085L, new ADCallBack() {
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
                new XPopup.Builder(getContext()).
                        asCustom(questionTipDialogView)
                        .show();
                break;
            case R.id.activity_guess_song_tvTipAnswer:
                // Same pattern as the hint dialog but for the full answer: the paid route calls
                // postQuestionAnswer and the ad route calls doLookAll when the ad closes.
                QuestionTipDialogView questionAnswerTipDialogView = new QuestionTipDialogView(mContext, "告诉我答案吧！",
                        MApp.getInstance().isCanAd(false) && MApp.getInstance().isCanHAd(true) ? "可以选择看广告或者200脑力查看答案" : "确认花掉200脑力查看答案?");
                questionAnswerTipDialogView.setOnClickSubmitListener(new QuestionTipDialogView.SubmitListener() {
                    @Override
                    public void onClickSubmit() {
                        postQuestionAnswer();
                    }

                    @Override
                    public void onClickSubmitAd() {
                        ADCallBackUtils.loadCSJInteractionCSJAdFull(mContext, "YOUR_FULL_AD_CODE_ID",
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
                new XPopup.Builder(getContext()).asCustom(questionAnswerTipDialogView).show();
                break;

        }
    }

    /**
     * Gives every option back, fills every slot with its expected character and marks an
     * unselected matching option as selected. It then judges the answer, which takes the
     * correct-answer path.
     */
    private void doLookAll() {
        // Clearing every selection first lets each expected character claim a tile even when the
        // player had placed it in the wrong slot. Example: expected AB with B placed in slot one;
        // after clearing, slot one claims an A tile and slot two the B tile.
        for (IdiomOptionsInfo optionsInfo : idiomOptionsInfos) {
            optionsInfo.isSelect = false;
        }
        int lenght = answerInfos.size();
        for (int i = 0; i < lenght; i++) {
            IdiomAnswerInfo idiomAnswerInfo = answerInfos.get(i);
            int optionsSize = idiomOptionsInfos.size();
            for (int j = 0; j < optionsSize; j++) {
                IdiomOptionsInfo idiomOptionsInfo = idiomOptionsInfos.get(j);
                if (idiomAnswerInfo.realAnswer.equals(idiomOptionsInfo.content) && !idiomOptionsInfo.isSelect) {
                    idiomOptionsInfo.isSelect = true;
                    idiomOptionsInfos.set(j, idiomOptionsInfo);
                    idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
                    break;
                }
            }
            idiomAnswerInfo.content = idiomAnswerInfo.realAnswer;
            answerInfos.set(i, idiomAnswerInfo);
            idiomAnswerRvAdapter.updateData(answerInfos);
        }
        checkAnswer();
    }

    /**
     * Reveals one character: the leftmost empty slot gets its expected character and the first
     * unselected tile with that character is marked used. If every matching tile is already placed
     * elsewhere, the slot is still filled and no tile changes. With no empty slot nothing happens
     * and the answer is not checked.
     */
    private void doTips() {
        int update = 0;
        int answerSize = answerInfos.size();
        for (int i = 0; i < answerSize; i++) {
            IdiomAnswerInfo idiomAnswerInfo = answerInfos.get(i);
            if (TextUtils.isEmpty(idiomAnswerInfo.content)) {
                int optionsSize = idiomOptionsInfos.size();
                for (int j = 0; j < optionsSize; j++) {
                    IdiomOptionsInfo idiomOptionsInfo = idiomOptionsInfos.get(j);
                    if (idiomAnswerInfo.realAnswer.equals(idiomOptionsInfo.content) && !idiomOptionsInfo.isSelect) {
                        idiomOptionsInfo.isSelect = true;
                        idiomOptionsInfos.set(j, idiomOptionsInfo);
                        idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
                        break;
                    }
                }
                idiomAnswerInfo.content = idiomAnswerInfo.realAnswer;
                answerInfos.set(i, idiomAnswerInfo);
                idiomAnswerRvAdapter.updateData(answerInfos);
                update = 1;
                break;
            }
        }
        if (update == 0) {
            return;
        }
        checkAnswer();
    }

    /**
     * isRight requires every slot to equal its expected character; full only requires that none is
     * empty. A correct answer requests the next song with the reward flow. A full but wrong answer
     * offers a retry of the same song, or leaves.
     */
    private void checkAnswer() {
        // With name AB and slots A and empty, both flags end false, so nothing is shown and play
        // goes on. With slots B and A the board is full but wrong, which opens the retry dialog.
        boolean isRight = true;
        boolean full = true;
        for (IdiomAnswerInfo idiomAnswerInfo : answerInfos) {
            if (!idiomAnswerInfo.realAnswer.equals(idiomAnswerInfo.content)) {
                isRight = false;
            }
            if (TextUtils.isEmpty(idiomAnswerInfo.content)) {
                full = false;
            }
        }
        if (isRight) {
            // A correct answer fills every slot, so the full check matters only for wrong answers.
            getSongInfo(true);
        } else if (full) {
            ResetCheckpointDialogView view = new ResetCheckpointDialogView(mContext, "很遗憾答错了，继续闯关？");
            view.setOnClickSubmitListener(new ResetCheckpointDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    // Retry rebuilds the board from the same userSongInfo, emptying every slot and
                    // replaying the clip.
                    resetData();
                }

                @Override
                public void onClickCancel() {
                    finish();
                }
            });
            new XPopup.Builder(getContext()).asCustom(view).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releasing the player here keeps audio from outliving the screen; the null check covers a
        // round in which no clip was ever loaded.
        super.onDestroy();
        RxBus.get().unregister(GuessSongActivity.this);
        if (bgMediaPlayer != null) {
            if (bgMediaPlayer.isPlaying()) {
                bgMediaPlayer.stop();
            }
            bgMediaPlayer.release();
            bgMediaPlayer = null;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows the loading dialog before the request; both result handlers hide it.
     */
    private void getSongInfo(boolean isAward) {
        showLoadDialog();
        getSongInfoR(isAward);
    }

    /**
     * Sends the checkpoint with isNext set to the award flag. With the flag false the response
     * becomes the current song and the board is built. With it true the response is the next song,
     * held until the player chooses to go on.
     */
    private void getSongInfoR(boolean isAward) {
        QuestionCheckpointRequest request = new QuestionCheckpointRequest();
        request.checkpoint = checkpoint;
        request.isNext = isAward;
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getSongInfo(request)
                .subscribe(new Consumer<UserSongInfo>() {
                    @Override
                    public void accept(UserSongInfo songInfo) throws Exception {
                        hideLoadDialog();
                        if (isAward) {
                            // Posts the solved checkpoint number, before it is raised, so other
                            // subscribers can update their progress.
                            RxBus.get().post("UPDATE_NEW_CHECKPOINT", String.valueOf(checkpoint));
                            // userSongInfo still holds the song just solved at this point, so the
                            // dialog names that song and its author, not the one in the response.
                            IdiomExplainDialogView view = new IdiomExplainDialogView(mContext, userSongInfo.songName,
                                    "作者：" + userSongInfo.author);
                            view.setOnClickSubmitListener(new IdiomExplainDialogView.SubmitListener() {
                                @Override
                                public void onClickCancel() {
                                    finish();
                                }

                                @Override
                                public void onClickSubmit() {
                                    // Going on raises the checkpoint, swaps in the next song and
                                    // rebuilds the board; cancelling finishes the screen without
                                    // switching. Example: solving checkpoint 4 and going on makes
                                    // it 5, and 5 % 5 == 0 shows an interstitial ad when isCanHAd
                                    // allows it.
                                    checkpoint++;
                                    userSongInfo = songInfo;
                                    resetData();
                                    if (checkpoint % 5 == 0) {
                                        if (MApp.getInstance().isCanHAd(true)) {
                                            ADCallBackUtils.loadCSJInteractionCSJAd(mContext, "YOUR_INTERACTION_AD_CODE_ID",
                                                    11812000084L, new ADCallBack() {
                                                        @Override
                                                        public void onClick() {
                                                        }

                                                        @Override
                                                        public void onClose() {
                                                        }
                                                    }, true);
                                        }
                                    }
                                }
                            });
                            new XPopup.Builder(getContext()).asCustom(view).show();
                            // Rewards from the response are added to the profile right away,
                            // before the player chooses in the dialog, and the profile is saved to
                            // MApp.
                            userQuestionInfo.wisdom = userQuestionInfo.wisdom + songInfo.prizeWisdom;
                            // The stored best checkpoint only moves up, so solving an earlier
                            // checkpoint again never lowers it.
                            if (userQuestionInfo.songCheckpoint < checkpoint) {
                                userQuestionInfo.songCheckpoint = checkpoint;
                            }
                            userQuestionInfo.memory = userQuestionInfo.memory + songInfo.increaseMemory;
                            userQuestionInfo.level = userQuestionInfo.level + songInfo.increaseLevel;
                            MApp.getInstance().setUserQuestionInfo(userQuestionInfo);
                            tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                        } else {
                            userSongInfo = songInfo;
                            tvMoney.setText(new StringBuffer().append(userQuestionInfo.wisdom).toString());
                            resetData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // API errors show the server's message; any other failure shows the
                        // throwable's own message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                })
        );
    }

    /**
     * Requests a paid hint. The response replaces the whole local profile, is saved to MApp and
     * refreshes the balance, then doTips fills one slot. On failure the board stays as it was.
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
                })
        );
    }

    /**
     * Requests the paid full answer; as in postQuestionTip the returned profile replaces the local
     * one, then doLookAll completes the board, which leads into the correct-answer flow.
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
                })
        );
    }

    @Override
    protected int getChildContentLayoutRes() {
        // The layout must supply every view bound with BindView and every id listed in OnClick in
        // this class.
        return R.layout.activity_guess_song;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter or view interface is used; the activity handles its own requests.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

}
