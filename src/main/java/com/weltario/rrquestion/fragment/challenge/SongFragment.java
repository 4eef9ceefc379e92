/*
 * Runs a song-name round with the same slot-and-option flow as IdiomFragment, plus audio. lazyLoad
 * builds slots from songName and a sorted pool of up to 10 option characters with distractors from
 * words, then starts playing audioUrlOne. The play button toggles between playBg, which replaces
 * any current MediaPlayer with a new one prepared asynchronously, and stopMediaBg, which pauses.
 * isPlay is shared by these paths: onPrepared starts playback only if isPlay is still true, so
 * pausing during preparation keeps the audio silent. onDestroy unregisters from RxBus and releases
 * the player.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.hwangjr.rxbus.RxBus;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.adapter.idiom.IdiomAnswerRvAdapter;
import com.weltario.rrquestion.adapter.idiom.IdiomOptionsRvAdapter;
import com.weltario.rrquestion.entity.idiom.IdiomAnswerInfo;
import com.weltario.rrquestion.entity.idiom.IdiomOptionsInfo;
import com.weltario.rrquestion.entity.song.UserSongInfo;
import com.weltario.rrquestion.utils.DividerUtil;
import com.weltario.rrquestion.widget.recy.DividerDecoration;
import com.weltario.rrquestion.widget.view.CustomerToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 猜歌名
 */
public class SongFragment extends AbsTemplateTitleBarFragment {
    /**
     * Its icon follows isPlay: icon_pause while playing or preparing, icon_play otherwise.
     */
    @BindView(R.id.frag_guess_song_ivPlay)
    ImageView ivPlay;

    @BindView(R.id.frag_guess_song_rvaAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.frag_guess_song_rvOptions)
    RecyclerView rvOptions;


    private IdiomAnswerRvAdapter idiomAnswerRvAdapter;
    private IdiomOptionsRvAdapter idiomOptionsRvAdapter;

    private UserSongInfo userSongInfo;
    private final List<IdiomAnswerInfo> answerInfos = new ArrayList<>();
    private final List<IdiomOptionsInfo> idiomOptionsInfos = new ArrayList<>();

    //当前答案
    private String answerStr = "牛郎织女";
    //当前闯关
    private long checkpoint = 1;
    /**
     * The fragment holds at most one player: playBg releases the old one before creating another,
     * and onDestroy releases the last one.
     */
    private MediaPlayer bgMediaPlayer;
    //是否正在播放
    private boolean isPlay = false;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_guess_song;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        // The argument bundle must carry the round under "data" as a UserSongInfo; when it is
        // absent, lazyLoad returns without building the board.
        userSongInfo = (UserSongInfo) getArguments().getSerializable("data");
    }

    /**
     * After a pause this calls playBg, which builds a fresh player, so playback starts again from
     * the beginning rather than resuming.
     */
    @OnClick({R.id.frag_guess_song_ivPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_guess_song_ivPlay:
                if (isPlay) {
                    stopMediaBg();
                } else {
                    playBg();
                }
                break;
        }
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
    protected void lazyLoad() {
        // isLoad is set before the early returns, so the board is built and audio started at most
        // once per instance.
        if (isInit && isVisible && !isLoad && !isLoad) {
            isLoad = true;
            if (userSongInfo == null) {
                return;
            }
            answerStr = userSongInfo.songName;
            if (TextUtils.isEmpty(answerStr)) {
                return;
            }
            answerInfos.clear();
            int len = answerStr.length();
            for (int i = 0; i < len; i++) {
                // One slot per character of the song name, empty at first, with that character as
                // realAnswer.
                answerInfos.add(new IdiomAnswerInfo("", String.valueOf(answerStr.charAt(i))));
            }

            int wordslen = userSongInfo.words.length();
            List<String> wordsChars = new ArrayList<>();
            for (int i = 0; i < wordslen; i++) {
                wordsChars.add(String.valueOf(userSongInfo.words.charAt(i)));
            }

            //数据准备
            idiomOptionsInfos.clear();
            List<String> options = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                options.add(String.valueOf(answerStr.charAt(i)));
            }
            // The pool is capped at 10: a 4-character name gets up to 6 distractors from the first
            // 10 characters of words, and the 5-column grid shows them as 2 rows.
            for (int i = 0; i < 10; i++) {
                if (options.size() == 10) {
                    break;
                }
                if (!answerStr.contains(wordsChars.get(i))) {
                    options.add(wordsChars.get(i));
                }
            }

            // Sorting mixes the answer characters in among the distractors instead of leaving them
            // in title order.
            Collections.sort(options);

            for (String option : options) {
                idiomOptionsInfos.add(new IdiomOptionsInfo(option, false));
            }

            //答案
            GridLayoutManager answerLayoutManager = new GridLayoutManager(mContext, answerStr.length(), RecyclerView.VERTICAL, false);
            // The span count equals the title length, so every slot sits in a single row.
            rvAnswer.setLayoutManager(answerLayoutManager);
            DividerDecoration answerDividerDecoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_1, R.color.transparent);
            rvAnswer.addItemDecoration(answerDividerDecoration);
            idiomAnswerRvAdapter = new IdiomAnswerRvAdapter(mContext, answerInfos);
            idiomAnswerRvAdapter.setonItemClickListener(new IdiomAnswerRvAdapter.OnItemClickListener<IdiomAnswerInfo>() {
                @Override
                public void onItemClick(IdiomAnswerInfo answerInfo, int pos) {
                    deleteAnswer(answerInfo, pos);
                }
            });
            rvAnswer.setAdapter(idiomAnswerRvAdapter);
            //选项
            GridLayoutManager optionLayoutManager = new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false);
            rvOptions.setLayoutManager(optionLayoutManager);
            DividerDecoration optionsDividerDecoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_1, R.color.transparent);
            rvOptions.addItemDecoration(optionsDividerDecoration);
            idiomOptionsRvAdapter = new IdiomOptionsRvAdapter(mContext, idiomOptionsInfos);
            idiomOptionsRvAdapter.setonItemClickListener(new IdiomOptionsRvAdapter.OnItemClickListener<IdiomOptionsInfo>() {
                @Override
                public void onItemClick(IdiomOptionsInfo itemInfo, int pos) {
                    selectAnswer(itemInfo, pos);
                }
            });
            rvOptions.setAdapter(idiomOptionsRvAdapter);
            //声音
            playBg();
        }
    }

    /**
     * Sets isPlay and the pause icon first. The player is rebuilt only when a song with a
     * non-empty audioUrlOne is present.
     */
    private void playBg() {
        isPlay = true;
        ivPlay.setImageResource(R.mipmap.icon_pause);
        if (userSongInfo != null && !TextUtils.isEmpty(userSongInfo.audioUrlOne)) {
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
                    // Each call uses a new player. The data source must be set before
                    // prepareAsync, as the MediaPlayer state machine requires.
                    bgMediaPlayer = new MediaPlayer();
                    bgMediaPlayer.setLooping(false);
                    bgMediaPlayer.setDataSource(userSongInfo.audioUrlOne);
                    bgMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    //异步准备，准备完成后开始播放
                    bgMediaPlayer.prepareAsync();
                    // MediaPlayer delivers its events through the Looper of the thread that
                    // created it, so setting the listener just after prepareAsync on that thread
                    // still receives the prepared event.
                    bgMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // stopMediaBg during preparation clears isPlay, so a player that
                            // finishes preparing afterwards stays silent.
                            if (isPlay) {
                                playMediaBg();
                            }
                        }
                    });
                    // At the end of the track the button returns to play; the next tap goes to
                    // playBg and rebuilds the player.
                    bgMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            isPlay = false;
                            ivPlay.setImageResource(R.mipmap.icon_play);
                        }
                    });
                }
            } catch (Exception e) {
                // Failures in setting the source or preparing are logged and the button goes back
                // to play.
                e.printStackTrace();
                isPlay = false;
                ivPlay.setImageResource(R.mipmap.icon_play);
            }
        }
    }

    //播放背景音乐
    public void playMediaBg() {
        // Does nothing when no player exists. Otherwise it sets the flag and icon before start, so
        // the UI matches the player.
        if (bgMediaPlayer != null) {
            isPlay = true;
            ivPlay.setImageResource(R.mipmap.icon_pause);
            bgMediaPlayer.start();
        }
    }

    //暂停背景
    public void stopMediaBg() {
        // Pauses rather than stops, so the player is kept until playBg replaces it or onDestroy
        // releases it. A player still preparing is not paused (that throws): isPlay false keeps
        // it from starting.
        if (bgMediaPlayer != null) {
            ivPlay.setImageResource(R.mipmap.icon_play);
            isPlay = false;
            // pause is called only on a player that is playing, which skips players that are still
            // preparing or have completed.
            if (bgMediaPlayer.isPlaying()) {
                bgMediaPlayer.pause();
            }
        }
    }

    //删除答案
    private void deleteAnswer(IdiomAnswerInfo answerInfo, int pos) {
        if (TextUtils.isEmpty(answerInfo.content)) {
            return;
        }
        //更新选项
        for (int i = 0; i < idiomOptionsInfos.size(); i++) {
            // Uses the same freeing rule as IdiomFragment: the first used tile whose character
            // equals the slot's content.
            IdiomOptionsInfo option = idiomOptionsInfos.get(i);
            if (option.content.equals(answerInfo.content) && option.isSelect) {
                option.isSelect = false;
                idiomOptionsInfos.set(i, option);
                break;
            }
        }
        idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
        //更新答案
        answerInfo.content = "";
        answerInfos.set(pos, answerInfo);
        idiomAnswerRvAdapter.updateData(answerInfos);
    }

    //选择答案
    private void selectAnswer(IdiomOptionsInfo idiomOptionsInfo, int pos) {
        // A tile already sitting in a slot is ignored, so each tile fills at most one slot.
        if (idiomOptionsInfo.isSelect) {
            return;
        }
        boolean isSelect = false;
        //填入第一个空位
        for (int i = 0; i < answerInfos.size(); i++) {
            IdiomAnswerInfo answerInfo = answerInfos.get(i);
            if (TextUtils.isEmpty(answerInfo.content)) {
                answerInfo.content = idiomOptionsInfo.content;
                answerInfos.set(i, answerInfo);
                isSelect = true;
                break;
            }
        }
        // The option is marked used and the answer checked only when a slot really took the
        // character.
        if (isSelect) {
            //更新答案
            idiomAnswerRvAdapter.updateData(answerInfos);
            //更新选项
            idiomOptionsInfo.isSelect = true;
            idiomOptionsInfos.set(pos, idiomOptionsInfo);
            idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
            //检验答案
            checkAnswer();
        }
    }

    //检验答案
    private void checkAnswer() {
        // Each realAnswer is one character, so isRight also means every slot is filled.
        boolean isRight = true;
        boolean isFull = true;
        for (IdiomAnswerInfo answerInfo : answerInfos) {
            if (!answerInfo.realAnswer.equals(answerInfo.content)) {
                isRight = false;
            }
            if (TextUtils.isEmpty(answerInfo.content)) {
                isFull = false;
            }
        }
        if (isRight) {
            // Posts "4" on the same checkpoint tag IdiomFragment uses with "1".
            RxBus.get().post("UPDATE_CHALLENGE_CHECKPOINT", String.valueOf(4));
        } else if (isFull) {
            CustomerToast.showToast(mContext, "答错了，再想想", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // release works in any state; clearing the reference stops later calls from reaching a
        // released player.
        if (bgMediaPlayer != null) {
            if (bgMediaPlayer.isPlaying()) {
                bgMediaPlayer.stop();
            }
            bgMediaPlayer.release();
            bgMediaPlayer = null;
        }
    }


}
