/*
 * Plays the idiom game as a fresh player with 200 wisdom against the test server. The tests cover
 * level select, filling and clearing answer tiles, wrong-answer retry, paid and ad tips, the
 * member screen and sharing. Screens are chained by hand: a click only records the started intent,
 * and nextStarted hands it to open(), which builds the next GuessIdiomActivity with Robolectric.
 * The server's question info is compared with the UI to show what is saved where.
 */
package com.weltario.rrquestion.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.activity.idiom.GuessIdiomActivity;
import com.weltario.rrquestion.activity.idiom.IdiomCheckpointsActivity;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.QuestionCheckpointRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class IdiomGameTest extends GamesTest {

    /**
     * Reassigned by each open(), so these always refer to the most recently opened game.
     */
    private GuessIdiomActivity game;
    private RecyclerView answer, options;

    private void play(long checkpoint) throws InterruptedException {
        // Opens a level directly, with its number in the long extra "checkpoint".
        open(new Intent(RuntimeEnvironment.getApplication(), GuessIdiomActivity.class).putExtra("checkpoint", checkpoint));
    }

    private void open(Intent intent) throws InterruptedException {
        game = Robolectric.buildActivity(GuessIdiomActivity.class, intent).setup().get();
        answer = game.findViewById(R.id.act_guess_idiom_rvaAnswer);
        options = game.findViewById(R.id.act_guess_idiom_rvOptions);
        // The answer list gets its adapter only once the level's data is shown, so callers can
        // read tiles right after open().
        until(() -> answer.getAdapter() != null);
    }

    @Test
    public void levelSelectOpensUnlockedLevelsAndUnlocksTheNextAfterASolve() throws Exception {
        IdiomCheckpointsActivity levels = Robolectric.setupActivity(IdiomCheckpointsActivity.class);
        RecyclerView grid = levels.findViewById(R.id.activity_idiom_checkpoints_rvCheckpoint);
        // A fresh player's grid has 3 cells: level 1 open and showing "1题", the cells after it
        // locked.
        until(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("1题", text(cell(grid, 0).findViewById(R.id.item_idiom_checkpoint_tvCheckpoint)));
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.item_idiom_checkpoint_ivSuo).getVisibility());
        // Tapping a locked cell only shows the not-unlocked toast and starts nothing.
        cell(grid, 1).performClick();
        assertEquals("您还没解锁！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(GuessIdiomActivity.class));
        cell(grid, 0).performClick();
        assertEquals(1L, nextStarted(GuessIdiomActivity.class).getLongExtra("checkpoint", 0));
        // The header names the next unsolved level; its click starts a game, which is then opened
        // from the recorded intent.
        click(levels, R.id.activity_idiom_checkpoints_tvNewCheckpoint);
        open(nextStarted(GuessIdiomActivity.class));
        // split("") yields the four characters, tapped in order to fill the answer.
        for (String c : "画蛇添足".split("")) tap(options, c);
        until(() -> game.findViewById(R.id.layout_idiom_explain_dialog_commit) != null);
        // The level screen, still alive behind the game, must update its header to 2 and unlock
        // cell 1, while cell 2 stays locked.
        until(() -> "2".equals(text(levels.findViewById(R.id.activity_idiom_checkpoints_tvNewCheckpoint))));
        assertEquals(View.VISIBLE, cell(grid, 1).findViewById(R.id.item_idiom_checkpoint_tvCheckpoint).getVisibility());
        assertEquals(View.VISIBLE, cell(grid, 2).findViewById(R.id.item_idiom_checkpoint_ivSuo).getVisibility());
    }

    @Test
    public void solvingTheLastBuiltLevelMovesTheHeaderOn() throws Exception {
        // Levels 1 and 2 are marked solved straight on the server with isNext true, and the
        // server's question info is put into MApp, so the level screen starts with 3 as the next
        // level.
        for (long n = 1; n <= 2; n++) {
            QuestionCheckpointRequest solved = new QuestionCheckpointRequest();
            solved.checkpoint = n;
            solved.isNext = true;
            await(EnpcryptionRetrofitWrapper.getInstance().getIdiomInfo(solved));
        }
        MApp.getInstance().setUserQuestionInfo(questionInfoOnServer());
        IdiomCheckpointsActivity levels = Robolectric.setupActivity(IdiomCheckpointsActivity.class);
        RecyclerView grid = levels.findViewById(R.id.activity_idiom_checkpoints_rvCheckpoint);
        until(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("3", text(levels.findViewById(R.id.activity_idiom_checkpoints_tvNewCheckpoint)));
        // Level 3 is the last of the 3 built cells; solving it must still move the header on, to
        // 4.
        play(3);
        for (String c : "对牛弹琴".split("")) tap(options, c);
        until(() -> game.findViewById(R.id.layout_idiom_explain_dialog_commit) != null);
        // 第3关是已建好的最后一格：解锁进度仍要更新
        until(() -> "4".equals(text(levels.findViewById(R.id.activity_idiom_checkpoints_tvNewCheckpoint))));
    }

    @Test
    public void aRightAnswerIsCreditedExplainedAndLeadsToTheNextLevel() throws Exception {
        play(1);
        // A new level shows four empty slots (each "_") over 20 option tiles.
        assertEquals("____", texts(answer));
        assertEquals(20, options.getAdapter().getItemCount());
        assertEquals("200", text(game.findViewById(R.id.activity_guess_idiom_tvMoney)));
        for (String c : "画蛇添足".split("")) tap(options, c);
        until(() -> game.findViewById(R.id.layout_idiom_explain_dialog_commit) != null);
        assertEquals("画蛇添足", text(game.findViewById(R.id.layout_idiom_explain_dialog_tvTitle)));
        // The counter rises by 10, from 200 to 210, while the server's wisdom, imagination and
        // level stay as they were and only idiomCheckpoint becomes 1.
        assertEquals("210", text(game.findViewById(R.id.activity_guess_idiom_tvMoney)));
        UserQuestionInfo server = questionInfoOnServer();
        assertEquals(user.wisdom, server.wisdom);
        assertEquals(1L, (long) server.idiomCheckpoint);
        assertEquals(user.imagination, server.imagination);
        assertEquals(user.level, server.level);
        click(game, R.id.layout_idiom_explain_dialog_commit);
        assertEquals("第2题", text(game.findViewById(R.id.act_guess_idiom_tvCheckPoint)));
        // The next level starts with four empty slots again, and a single tap fills only the
        // first.
        assertEquals("____", texts(answer));
        // 换题不再叠加间距
        assertEquals(1, answer.getItemDecorationCount());
        tap(options, "守");
        assertEquals("守___", texts(answer));
    }

    @Test
    public void tilesGoBackAndAFullWrongAnswerOffersARetry() throws Exception {
        play(1);
        tap(options, "天");
        assertEquals("天___", texts(answer));
        // Tapping a filled slot gives its character back to the options, emptying the slot.
        cell(answer, 0).performClick();
        assertEquals("____", texts(answer));
        // A full wrong answer hides each used tile; the retry dialog clears the slots, shows the
        // tiles again and leaves the server checkpoint at 0.
        for (String c : "天地人和".split("")) tap(options, c);
        assertEquals(View.INVISIBLE, tile(options, "天").getVisibility());
        click(game, R.id.layout_reset_checkpoint_dialog_commit);
        assertEquals("____", texts(answer));
        assertEquals(View.VISIBLE, tile(options, "天").getVisibility());
        assertEquals(0L, (long) questionInfoOnServer().idiomCheckpoint);
    }

    @Test
    public void tipsAreChargedAndTooLittleWisdomIsRefused() throws Exception {
        play(1);
        // A one-character tip costs 100 wisdom: 200 becomes 100 both on screen and on the server.
        tapOnScreen(game, R.id.act_guess_idiom_tvOneTip);
        click(game, R.id.layout_question_tip_dialog_commit);
        until(() -> texts(answer).startsWith("画"));
        assertEquals("画___", texts(answer));
        assertEquals("100", text(game.findViewById(R.id.activity_guess_idiom_tvMoney)));
        assertEquals(100L, (long) questionInfoOnServer().wisdom);
        // The full-answer tip needs 200; with 100 left it is refused by toast, and neither the
        // tiles nor the server's wisdom change.
        click(game, R.id.act_guess_idiom_tvTipAnswer);
        click(game, R.id.layout_question_tip_dialog_commit);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("脑力不足，需要200脑力", ShadowToast.getTextOfLatestToast());
        assertEquals("画___", texts(answer));
        assertEquals(100L, (long) questionInfoOnServer().wisdom);
    }

    @Test
    public void theAdChoiceGivesATipWithoutCharge() throws Exception {
        // An install time two days in the past makes the tip dialog offer the ad choice next to
        // paying 100 wisdom.
        UserDataCacheManager.getInstance().setInstallTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        play(1);
        click(game, R.id.act_guess_idiom_tvOneTip);
        assertEquals("可以选择看广告或者花掉100脑力获得一个字提示?", text(game.findViewById(R.id.layout_question_tip_dialog_tvContent)));
        click(game, R.id.layout_question_tip_dialog_commitAd);
        assertEquals("画___", texts(answer));
        // Taking the ad gives the first character while the server keeps all 200 wisdom.
        assertEquals(200L, (long) questionInfoOnServer().wisdom);
    }

    @Test
    public void theCoinsCounterOpensTheMemberScreen() throws Exception {
        play(1);
        click(game, R.id.activity_guess_idiom_tvMoney);
        assertNotNull(nextStarted(MemberActivity.class));
    }

    @Test
    public void shareSendsAWeChatWebPageWithTheLogo() throws Exception {
        // Sharing needs WeChat present; the started intent targets its package, and its extras are
        // read back into a SendMessageToWX.Req to check scene, title, page and a logo thumbnail 48
        // pixels wide.
        installWeChat();
        play(1);
        click(game, R.id.act_guess_tvShare);
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("人人答题挑战", req.message.title);
        assertEquals("http://downloads.example/apk/question.apk", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(48, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getWidth());
    }
}
