/*
 * Plays the spot-the-difference game in ZhaoZhaActivity, which shows a top and a bottom
 * DiffImageView over the same five differences. Taps arrive as touch events or go straight to
 * dealDiff. Results are read by drawing a view into a 320x200 bitmap and sampling the pixel at a
 * picture point scaled by RATE. The tests cover a hit marking both pictures, the miss toast and
 * vibration, the retry after five misses, paid hints, finishing a level and moving on. A media
 * info provider set before each test records every sound source played.
 */
package com.weltario.rrquestion.baikezhaocha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.zhaocha.ZhaoChaCheckpointsActivity;
import com.weltario.rrquestion.activity.zhaocha.ZhaoZhaActivity;
import com.weltario.rrquestion.adapter.zhaocha.ZhaoChaCheckpointRvAdapter;
import com.weltario.rrquestion.widget.finddiff.DiffImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZhaoChaTest extends GameTest {
    // set 1 of the stand-in: five 80x60 differences on an 800x500 base, drawn 320 px wide
    private static final float[][] DIFFS = {{150, 120}, {400, 100}, {650, 140}, {250, 380}, {560, 400}};
    /**
     * Picture to screen scale: 320/800 = 0.4, so picture point (150,120) lands on pixel (60,48).
     */
    private static final float RATE = 320f / 800;
    /**
     * Every data source the player was asked about, so a test can count sounds.
     */
    private final List<DataSource> sounds = new ArrayList<>();

    @Before
    public void soundsKnown() {
        // host setup: Robolectric's player plays the data sources it is told about
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            // A duration of 300 with no preparation delay lets the shadow player accept and play
            // each source.
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    private static ZhaoZhaActivity play() throws Exception {
        ZhaoZhaActivity a = start(ZhaoZhaActivity.class, 1);
        // Both pictures count as ready once point (700,450) draws a non-zero pixel in each view.
        until(() -> pixel(view(a, true), 700, 450) != 0 && pixel(view(a, false), 700, 450) != 0);
        return a;
    }

    private static DiffImageView view(ZhaoZhaActivity a, boolean top) {
        return a.findViewById(top ? R.id.activity_zhaocha_iv_dfvTop : R.id.activity_zhaocha_iv_dfvBottom);
    }

    /** The view's pixel at a point of the picture. */
    private static int pixel(DiffImageView view, float x, float y) {
        // Each call redraws the whole view into a new bitmap, so the sample shows the marks as
        // they are now.
        Bitmap shot = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel((int) (x * RATE), (int) (y * RATE));
    }

    /**
     * Reads 89 units right of the centre, inside the ring, so the result is true only once that
     * difference is marked found.
     */
    private static boolean marked(DiffImageView view, float[] diff) {
        // the found ring: radius 80..98 around the difference
        return pixel(view, diff[0] + 89, diff[1]) == 0xFF28C850;
    }

    @Test
    public void levelSelectOpensTheFirstCheckpoint() throws Exception {
        ZhaoChaCheckpointsActivity a = Robolectric.buildActivity(ZhaoChaCheckpointsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.activity_zhaocha_checkpoints_rvCheckpoint);
        // Waits for the second row; with nothing cleared it is locked, while the first row opens
        // checkpoint 1.
        until(() -> rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("1", text(a, R.id.activity_zhaocha_checkpoints_tvNewCheckpoint));
        assertEquals(View.VISIBLE, ((ZhaoChaCheckpointRvAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(1)).ivSuo.getVisibility());
        ((ZhaoChaCheckpointRvAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(0)).llParent.performClick();
        assertEquals(1L, nextStarted(ZhaoZhaActivity.class).getLongExtra("checkpoint", 0));
    }

    @Test
    public void tapsMarkBothPicturesAndFiveHitsGiveTheNextLevel() throws Exception {
        ZhaoZhaActivity a = play();
        DiffImageView top = view(a, true), bottom = view(a, false);
        // Before any tap, the top picture shows the patch colour at the first centre and the
        // bottom one does not.
        assertEquals(0xFFC82828, pixel(top, 150, 120));
        assertNotEquals(0xFFC82828, pixel(bottom, 150, 120));
        // Touch coordinates are screen pixels, so picture points are multiplied by RATE; a hit on
        // one view marks both.
        top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150 * RATE, 120 * RATE, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, marked(top, DIFFS[0]) && marked(bottom, DIFFS[0]));
        // The hit played exactly one sound.
        assertEquals(1, sounds.size());
        // (400,300) lies outside all five boxes, so it is a miss.
        bottom.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400 * RATE, 300 * RATE, 0));
        // The toast counts the chances left: one miss leaves 4.
        assertEquals("错了，还是有4次机会哦", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{100, 200, 0, 0}, shadowOf(vibrator).getPattern());
        // dealDiff on the other four centres completes the level without touch events.
        for (int i = 1; i < 5; i++) {
            bottom.dealDiff(DIFFS[i][0], DIFFS[i][1], true);
        }
        until(() -> text(a, R.id.layout_idiom_explain_dialog_tvTitle) != null);
        assertEquals("恭喜您全部找对了！", text(a, R.id.layout_idiom_explain_dialog_tvTitle));
        // Clearing checkpoint 1 is saved on the server, and the balance rises from 200 to 210.
        assertEquals(1L, (long) questionInfoOnServer().finddiffCheckpoint);
        assertEquals("210", text(a, R.id.activity_guess_idiom_tvMoney));
        click(a, R.id.layout_idiom_explain_dialog_cancel);
        // After the result dialog closes, the next button shows and the one-hint button is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_zhaocha_tvNext).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.activity_zhaocha_tvOneTip).getVisibility());
        tapOnScreen(a, R.id.activity_zhaocha_tvNext);
        // set 2's first difference sits at (120, 400)
        until(() -> pixel(top, 120, 400) == 0xFFFADC28);
        assertEquals("第2题", text(a, R.id.activity_zhaocha_tvCheckPoint));
        // The old ring is gone once set 2 is loaded.
        assertEquals(false, marked(top, DIFFS[0]));
    }

    @Test
    public void fiveMissesOfferARetryThatClearsTheMarks() throws Exception {
        ZhaoZhaActivity a = play();
        DiffImageView top = view(a, true);
        // One hit before the misses, so the test can check that the retry clears its mark.
        top.dealDiff(150, 120, true);
        // Five misses use up the chances and open the retry dialog.
        for (int i = 0; i < 5; i++) {
            top.dealDiff(400, 300, true);
        }
        assertEquals("很遗憾答错了，继续闯关？", text(a, R.id.layout_reset_checkpoint_dialog_content));
        click(a, R.id.layout_reset_checkpoint_dialog_commit);
        assertEquals(false, marked(top, DIFFS[0]) || marked(view(a, false), DIFFS[0]));
        // all five count again after the retry
        for (float[] diff : DIFFS) {
            // All five, including the earlier hit, must be found again to finish.
            top.dealDiff(diff[0], diff[1], true);
        }
        until(() -> text(a, R.id.layout_idiom_explain_dialog_tvTitle) != null);
        assertEquals(1L, (long) questionInfoOnServer().finddiffCheckpoint);
    }

    @Test
    public void hitsStillCountAfterTheRetryDialogIsDismissed() throws Exception {
        ZhaoZhaActivity a = play();
        DiffImageView top = view(a, true);
        for (int i = 0; i < 5; i++) {
            top.dealDiff(400, 300, true);
        }
        // closed by a tap outside it, without an answer
        ViewParent popup = a.findViewById(R.id.layout_reset_checkpoint_dialog_content).getParent();
        // Walks up the view tree to the popup container, whose click dismisses the popup the way a
        // tap outside does.
        while (!(popup instanceof BasePopupView)) {
            popup = popup.getParent();
        }
        ((View) popup).performClick();
        // The dialog's views are gone once it is dismissed.
        assertNull(a.findViewById(R.id.layout_reset_checkpoint_dialog_content));
        for (float[] diff : DIFFS) {
            top.dealDiff(diff[0], diff[1], true);
        }
        until(() -> text(a, R.id.layout_idiom_explain_dialog_tvTitle) != null);
        // The retry dialog does not come back, and the hits made after dismissing still complete
        // the level.
        assertNull(a.findViewById(R.id.layout_reset_checkpoint_dialog_content));
        assertEquals("恭喜您全部找对了！", text(a, R.id.layout_idiom_explain_dialog_tvTitle));
    }

    @Test
    public void tipMarksOneDifferenceForOneHundred() throws Exception {
        ZhaoZhaActivity a = play();
        // A hint costs 100 脑力 and is spent only after confirmation.
        tapOnScreen(a, R.id.activity_zhaocha_tvOneTip);
        assertEquals("确认花掉100脑力获得一个不同提示?", text(a, R.id.layout_question_tip_dialog_tvContent));
        click(a, R.id.layout_question_tip_dialog_commit);
        // 200 − 100 leaves 100; the balance updates asynchronously, hence the poll.
        until(() -> "100".equals(text(a, R.id.activity_guess_idiom_tvMoney)));
        // One hint marks only the first difference, on both pictures.
        assertEquals(true, marked(view(a, true), DIFFS[0]) && marked(view(a, false), DIFFS[0]));
        assertEquals(false, marked(view(a, true), DIFFS[1]));
    }

    @Test
    public void showAllCostsTwoHundredAndCompletes() throws Exception {
        ZhaoZhaActivity a = play();
        // Show-all spends 200 after confirmation, marks every difference and completes the level.
        click(a, R.id.activity_zhaocha_tvTipAnswer);
        click(a, R.id.layout_question_tip_dialog_commit);
        until(() -> text(a, R.id.layout_idiom_explain_dialog_tvTitle) != null);
        for (float[] diff : DIFFS) {
            assertEquals(true, marked(view(a, false), diff));
        }
        // 200 − 200 + the 10 reward leaves 10.
        assertEquals("10", text(a, R.id.activity_guess_idiom_tvMoney));
        assertEquals(1L, (long) questionInfoOnServer().finddiffCheckpoint);
    }
}
