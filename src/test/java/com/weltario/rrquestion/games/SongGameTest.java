/*
 * Plays the song game as a fresh player against the test server. Each test opens a level from
 * SongCheckpointsActivity and builds the started GuessSongActivity itself. It then checks the
 * clip's playback, the answer tiles, the explanation dialog and the server's song progress and
 * wisdom. Playback is read from the activity's private player, because the shadow MediaPlayer only
 * plays data sources registered here before the clip is loaded.
 */
package com.weltario.rrquestion.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.song.GuessSongActivity;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.activity.song.SongCheckpointsActivity;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

public class SongGameTest extends GamesTest {

    private GuessSongActivity game;
    private RecyclerView answer;

    @Before
    public void clipKnownToThePlayer() {
        // 宿主的一部分：Robolectric 的 MediaPlayer 只播登记过的数据源
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(GameServer.BASE + "static/song/1.wav"), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private void open(SongCheckpointsActivity levels, int cell) throws InterruptedException {
        // Waits for the grid's 3 cells, clicks the chosen one and builds the recorded
        // GuessSongActivity, returning once its answer list has an adapter, i.e. the level is
        // shown.
        RecyclerView grid = levels.findViewById(R.id.activity_song_checkpoints_rvCheckpoint);
        until(() -> grid.getAdapter().getItemCount() == 3);
        cell(grid, cell).performClick();
        game = Robolectric.buildActivity(GuessSongActivity.class, nextStarted(GuessSongActivity.class)).setup().get();
        answer = game.findViewById(R.id.activity_guess_song_rvaAnswer);
        until(() -> answer.getAdapter() != null);
    }

    /**
     * Reads the private field bgMediaPlayer by reflection; a null player counts as not playing,
     * and a missing field fails the test with AssertionError.
     */
    private boolean playing() {
        try {
            Field field = GuessSongActivity.class.getDeclaredField("bgMediaPlayer");
            field.setAccessible(true);
            MediaPlayer player = (MediaPlayer) field.get(game);
            return player != null && player.isPlaying();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private int playIcon() {
        // The resource the play button's drawable came from: icon_pause while the clip plays,
        // icon_play while it is paused.
        return shadowOf(((ImageView) game.findViewById(R.id.activity_guess_song_ivPlay)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theClipPlaysAndARightNameShowsTheAuthorAndUnlocksTheNextLevel() throws Exception {
        SongCheckpointsActivity levels = Robolectric.setupActivity(SongCheckpointsActivity.class);
        open(levels, 0);
        RecyclerView options = game.findViewById(R.id.activity_guess_song_rvOptions);
        assertEquals("___", texts(answer));
        // Level 1 has three empty slots and 10 option tiles.
        assertEquals(10, options.getAdapter().getItemCount());
        until(this::playing);
        assertEquals(R.mipmap.icon_pause, playIcon());
        // Pause then play again: the icon and the player's state must switch together.
        click(game, R.id.activity_guess_song_ivPlay);
        assertFalse(playing());
        assertEquals(R.mipmap.icon_play, playIcon());
        click(game, R.id.activity_guess_song_ivPlay);
        until(this::playing);

        for (String c : "茉莉花".split("")) tap(options, c);
        until(() -> game.findViewById(R.id.layout_idiom_explain_dialog_commit) != null);
        assertEquals("茉莉花", text(game.findViewById(R.id.layout_idiom_explain_dialog_tvTitle)));
        assertEquals("作者：江苏民歌", text(game.findViewById(R.id.layout_idiom_explain_dialog_tvContent)));
        // Solving saves songCheckpoint 1 on the server, and the level screen behind the game
        // unlocks cell 1 by hiding its lock.
        assertEquals(1L, (long) questionInfoOnServer().songCheckpoint);
        RecyclerView grid = levels.findViewById(R.id.activity_song_checkpoints_rvCheckpoint);
        until(() -> cell(grid, 1).findViewById(R.id.item_song_checkpoint_ivSuo).getVisibility() == View.GONE);
        click(game, R.id.layout_idiom_explain_dialog_commit);
        // The next song has a two-character name, so two empty slots.
        assertEquals("第2题", text(game.findViewById(R.id.activity_guess_song_tvCheckPoint)));
        assertEquals("__", texts(answer));
        // 换歌不再叠加间距
        assertEquals(1, answer.getItemDecorationCount());
    }

    @Test
    public void pausingWhileTheClipLoadsKeepsItQuietUntilPlayIsTapped() throws Exception {
        // 宿主：片段准备要一秒；状态不对的调用像真机一样抛出
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(GameServer.BASE + "static/song/1.wav"), new ShadowMediaPlayer.MediaInfo(2000, 1000));
        // ASSERT makes a player call in the wrong state fail the test, as it would throw on a
        // device.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        open(Robolectric.setupActivity(SongCheckpointsActivity.class), 0);
        click(game, R.id.activity_guess_song_ivPlay);
        // The pause is tapped during the 1 s preparation; 2 s later the clip must still be silent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(playing());
        assertEquals(R.mipmap.icon_play, playIcon());
        click(game, R.id.activity_guess_song_ivPlay);
        // Only the second tap plays, once preparation has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(playing());
    }

    @Test
    public void theCoinsCounterOpensTheMemberScreen() throws Exception {
        open(Robolectric.setupActivity(SongCheckpointsActivity.class), 0);
        // The song screen's counter has the same view id as the idiom screen's.
        click(game, R.id.activity_guess_idiom_tvMoney);
        assertNotNull(nextStarted(MemberActivity.class));
    }

    @Test
    public void showingTheAnswerCostsTwoHundredAndSolvesTheLevel() throws Exception {
        open(Robolectric.setupActivity(SongCheckpointsActivity.class), 0);
        click(game, R.id.activity_guess_song_tvTipAnswer);
        click(game, R.id.layout_question_tip_dialog_commit);
        until(() -> game.findViewById(R.id.layout_idiom_explain_dialog_commit) != null);
        assertEquals("茉莉花", texts(answer));
        // Showing the answer costs 200 and solving adds 10: 200 − 200 + 10 = 10, on screen and on
        // the server.
        assertEquals("10", text(game.findViewById(R.id.activity_guess_idiom_tvMoney)));
        assertEquals(10L, (long) questionInfoOnServer().wisdom);
    }
}
