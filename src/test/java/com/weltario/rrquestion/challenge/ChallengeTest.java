/*
 * Drives the four-stage challenge screen end to end against the logged-in test server. The stages
 * are an idiom puzzle, a spot-the-difference picture, a quiz question and a song, shown one per
 * page of a ViewPager. Setup swaps RxJava's computation scheduler for a TestScheduler, so the
 * countdown only moves when a test advances clock. Each test reads a stage's puzzle from the
 * Serializable "data" argument of its fragment and answers it through the views. Outcomes are
 * checked both in the UI (pager page, toasts, finishing) and in the server's challenge summary
 * from stats().
 */
package com.weltario.rrquestion.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.challenge.ChallengeActivity;
import com.weltario.rrquestion.entity.baike.BaikeQuestionInfo;
import com.weltario.rrquestion.entity.challenge.UserChallengeInfo;
import com.weltario.rrquestion.entity.idiom.UserIdiomInfo;
import com.weltario.rrquestion.entity.song.UserSongInfo;
import com.weltario.rrquestion.entity.zhaocha.ImgParamInfo;
import com.weltario.rrquestion.entity.zhaocha.UserZhaoChaChildInfo;
import com.weltario.rrquestion.entity.zhaocha.UserZhaoChaInfo;
import com.weltario.rrquestion.fragment.challenge.BaikeFragment;
import com.weltario.rrquestion.fragment.challenge.IdiomFragment;
import com.weltario.rrquestion.fragment.challenge.SongFragment;
import com.weltario.rrquestion.fragment.challenge.ZhaoChaFragment;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.widget.finddiff.DiffImageView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class ChallengeTest extends LoggedInTest {
    /**
     * Virtual time for every computation-scheduler task created after the handler below is
     * installed: triggerActions runs what is due now, and advanceTimeBy moves the countdown
     * forward.
     */
    private final TestScheduler clock = new TestScheduler();
    private ChallengeActivity challenge;
    private ViewPager pager;

    @Before
    public void challengeStarted() throws Exception {
        // Must be installed before the activity is built, or its timers would be scheduled on real
        // threads instead of clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        challenge = Robolectric.buildActivity(ChallengeActivity.class).setup().get();
        pager = challenge.findViewById(R.id.act_challenge_vp);
        View root = challenge.getWindow().getDecorView();
        // Setup returns only once the countdown label reads "29s", running whatever is due on
        // clock at each poll, so every test starts from the same countdown state.
        waitFor(() -> {
            clock.triggerActions();
            return "29s".equals(text(root, R.id.act_challenge_tv_time));
        });
    }

    @After
    public void realClock() {
        // Puts back RxJava's default schedulers so the TestScheduler does not carry over into
        // other tests.
        RxJavaPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    private <T> T data(Class<? extends Fragment> stage) {
        return (T) stage(stage).getArguments().getSerializable("data");
    }

    /**
     * Returns the first attached fragment of the given class, or null; callers then dereference
     * it, so a missing stage fails with NullPointerException.
     */
    private Fragment stage(Class<? extends Fragment> stage) {
        for (Fragment f : challenge.getSupportFragmentManager().getFragments()) {
            if (stage.isInstance(f)) return f;
        }
        return null;
    }

    /** Taps the visible options showing these characters, in turn. */
    private void tap(Class<? extends Fragment> stage, int options, String chars) {
        RecyclerView list = stage(stage).getView().findViewById(options);
        // Each character is matched against the options from row 0 upward with no upper bound; a
        // character no visible option shows ends when row() gets no view holder past the last row.
        for (char c : chars.toCharArray()) {
            for (int i = 0; ; i++) {
                TextView option = row(list, i).findViewById(R.id.layout_idiom_tv_answer);
                // Only VISIBLE options count, so an option that is hidden is never tapped even if
                // it shows the character.
                if (option.getVisibility() == View.VISIBLE && option.getText().toString().equals(String.valueOf(c))) {
                    option.performClick();
                    break;
                }
            }
        }
        // Runs posted main-thread work so the clicks' effects, such as toasts and page changes,
        // are in place before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UserChallengeInfo stats() throws Exception {
        // Blocks on the server's challenge summary for the logged-in user; total counts finished
        // challenges and maxCheckpoint the stages cleared.
        return (UserChallengeInfo) await(EnpcryptionRetrofitWrapper.getInstance().getQuestionChallengeInfo());
    }

    @Test
    public void theFourStagesFollowOneAnotherAndAllSolvedEndsTheChallengeOnce() throws Exception {
        String idiom = ((UserIdiomInfo) data(IdiomFragment.class)).idiom;
        // Swaps the first two characters, e.g. ABCD becomes BACD, so every slot is filled but the
        // answer is wrong.
        tap(IdiomFragment.class, R.id.frag_guess_idiom_rvOptions, idiom.charAt(1) + idiom.substring(0, 1) + idiom.substring(2));
        assertEquals("答错了，再想想", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        // Tapping the first two answer slots returns the swapped characters, and they are then
        // tapped again in the right order.
        RecyclerView slots = stage(IdiomFragment.class).getView().findViewById(R.id.frag_guess_idiom_rvaAnswer);
        row(slots, 0).findViewById(R.id.layout_idiom_tv_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(slots, 1).findViewById(R.id.layout_idiom_tv_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(IdiomFragment.class, R.id.frag_guess_idiom_rvOptions, idiom.substring(0, 2));
        assertEquals(1, pager.getCurrentItem());

        DiffImageView top = stage(ZhaoChaFragment.class).getView().findViewById(R.id.frag_zhaocha_iv_dfvTop);
        // Polls until a point at (-500, -500), far off the picture, makes dealDiff return false,
        // before any real difference is tapped.
        waitFor(() -> !top.dealDiff(-500, -500, false));
        for (UserZhaoChaChildInfo difference : ((UserZhaoChaInfo) data(ZhaoChaFragment.class)).childsPics) {
            // Each difference's position is JSON in picParams, parsed into x and y and tapped on
            // the top picture.
            ImgParamInfo at = new Gson().fromJson(difference.picParams, ImgParamInfo.class);
            top.dealDiff(at.x, at.y, true);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        // Turns the answer letter into a row index: " C" trims to "C", and 'C' - 'A' = 2 selects
        // the third option row.
        int answer = ((BaikeQuestionInfo) data(BaikeFragment.class)).answer.trim().charAt(0) - 'A';
        row(stage(BaikeFragment.class).getView().findViewById(R.id.frag_challenge_baike_rvOptions), answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());

        tap(SongFragment.class, R.id.frag_guess_song_rvOptions, ((UserSongInfo) data(SongFragment.class)).songName);
        assertEquals("全部通关，您真棒！！", ShadowToast.getTextOfLatestToast());
        waitFor(challenge::isFinishing);
        // The countdown is run out after the activity already finished, so the stats show the
        // challenge counted once (total 1) with all 4 stages cleared.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        UserChallengeInfo stats = stats();
        assertEquals(Long.valueOf(1), stats.total);
        assertEquals(Long.valueOf(4), stats.maxCheckpoint);
    }

    @Test
    public void pausingTheSongWhileItLoadsKeepsItQuiet() throws Exception {
        // 宿主：歌曲准备要一秒；状态不对的调用像真机一样抛出
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 1000));
        // ASSERT makes any player call in a wrong state fail the test instead of being ignored.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView play = stage(SongFragment.class).getView().findViewById(R.id.frag_guess_song_ivPlay);
        // Right after opening, the button shows the pause icon, i.e. playback has been requested.
        assertEquals(R.mipmap.icon_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        // Idling 2 s lets the 1 s preparation finish; the pause tapped while loading must hold, so
        // the play icon stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.mipmap.icon_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void timeUpPostsTheStagesClearedOnceAndSwipesSkipNothing() throws Exception {
        // The pager does not take the touch-down, so a swipe cannot move between stages.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0)));
        assertEquals(0, pager.getCurrentItem());
        // From "29s", 28 more virtual seconds leave "1s" on the label without ending the
        // challenge.
        clock.advanceTimeBy(28, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1s", text(challenge.getWindow().getDecorView(), R.id.act_challenge_tv_time));
        assertFalse(challenge.isFinishing());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(challenge::isFinishing);
        // A checkpoint posted after the end must not be counted: total stays 1 and maxCheckpoint
        // 0.
        RxBus.get().post("UPDATE_CHALLENGE_CHECKPOINT", "4");
        UserChallengeInfo stats = stats();
        assertEquals(Long.valueOf(1), stats.total);
        assertEquals(Long.valueOf(0), stats.maxCheckpoint);
    }
}
