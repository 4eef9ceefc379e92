/*
 * Exercises the encyclopedia quiz game: the checkpoint list with its locking, answering right or
 * wrong, paying to reveal an answer, and sharing to WeChat. Each test starts from GameTest's fresh
 * logged-in player with 200 脑力 and nothing cleared. That player's cached question info is kept in
 * the inherited field info, which a test changes to stand for progress. Helpers fetch option rows
 * from the options RecyclerView and read the result mark an option shows. play opens a checkpoint
 * and waits until the options are bound, and until polls for asynchronous results before each
 * assert.
 */
package com.weltario.rrquestion.baikezhaocha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.baike.BaikeCheckpointsActivity;
import com.weltario.rrquestion.activity.baike.BaikeQuestionActivity;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.adapter.baike.BaikeCheckpointRvAdapter;
import com.weltario.rrquestion.adapter.baike.BaikeOptionsRvAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BaikeTest extends GameTest {

    /**
     * Returns null while the row at position i is not laid out yet, which is why callers poll
     * before using it.
     */
    private static BaikeOptionsRvAdapter.ViewHolder option(BaikeQuestionActivity a, int i) {
        RecyclerView rv = a.findViewById(R.id.activity_baike_question_rvOptions);
        return (BaikeOptionsRvAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(i);
    }

    /**
     * Gives the drawable resource id of the option's mark, or 0 when the mark is hidden, so a
     * cleared answer compares equal to 0.
     */
    private static int mark(BaikeOptionsRvAdapter.ViewHolder option) {
        return option.ivImg.getVisibility() == View.VISIBLE ? shadowOf(option.ivImg.getDrawable()).getCreatedFromResId() : 0;
    }

    /**
     * Waiting for position 3 ensures at least four option rows are bound before a test clicks or
     * reads them.
     */
    private static BaikeQuestionActivity play(long checkpoint) throws Exception {
        BaikeQuestionActivity a = start(BaikeQuestionActivity.class, checkpoint);
        until(() -> option(a, 3) != null);
        return a;
    }

    @Test
    public void levelSelectUnlocksAndOpensCheckpoints() throws Exception {
        BaikeCheckpointsActivity a = Robolectric.buildActivity(BaikeCheckpointsActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.activity_baike_checkpoints_rvCheckpoint);
        until(() -> rv.findViewHolderForAdapterPosition(2) != null);
        // Three checkpoints are listed; with none cleared, the next to play is 1 and row 2 shows
        // the lock.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("1", text(a, R.id.activity_baike_checkpoints_tvNewCheckpoint));
        BaikeCheckpointRvAdapter.ViewHolder second = (BaikeCheckpointRvAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, second.ivSuo.getVisibility());
        // Clicking a locked checkpoint only shows the not-unlocked toast.
        second.llParent.performClick();
        assertEquals("您还没解锁！", ShadowToast.getTextOfLatestToast());
        // checkpoint 1 solved: the game raises the cached progress and posts its number
        info.baikeCheckpoint = 1L;
        RxBus.get().post("UPDATE_NEW_CHECKPOINT", "1");
        // The list updates in reaction to the bus event, so the label is polled until it reads 2.
        until(() -> "2".equals(text(a, R.id.activity_baike_checkpoints_tvNewCheckpoint)));
        second = (BaikeCheckpointRvAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(1);
        // Once unlocked, the row shows its question label and hides the lock.
        assertEquals("2题", second.tvCheckpoint.getText().toString());
        assertEquals(View.GONE, second.ivSuo.getVisibility());
        second.llParent.performClick();
        // The row starts the question activity with its checkpoint number as a long extra named
        // checkpoint.
        assertEquals(2L, nextStarted(BaikeQuestionActivity.class).getLongExtra("checkpoint", 0));
        // The next-checkpoint label opens the same checkpoint as a shortcut.
        click(a, R.id.activity_baike_checkpoints_tvNewCheckpoint);
        assertEquals(2L, nextStarted(BaikeQuestionActivity.class).getLongExtra("checkpoint", 0));
    }

    @Test
    public void wrongAnswerOffersRetryAndRightAnswerIsCredited() throws Exception {
        BaikeQuestionActivity a = play(1);
        assertEquals("第1题", text(a, R.id.activity_baike_question_tvCheckPoint));
        assertEquals("水的化学式是？", text(a, R.id.activity_baike_question_tvQuestion));
        assertEquals("A  CO2", option(a, 0).tvContent.getText().toString());
        // A wrong option gets the failure mark and opens the retry dialog.
        option(a, 0).rlParent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.icon_baike_failure, mark(option(a, 0)));
        assertEquals("很遗憾答错了，继续闯关？", text(a, R.id.layout_reset_checkpoint_dialog_content));
        // Accepting the retry clears the mark from the wrong option.
        click(a, R.id.layout_reset_checkpoint_dialog_commit);
        assertEquals(0, mark(option(a, 0)));
        option(a, 1).rlParent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.icon_baike_success, mark(option(a, 1)));
        until(() -> text(a, R.id.layout_idiom_explain_dialog_tvTitle) != null);
        assertEquals("答案：B", text(a, R.id.layout_idiom_explain_dialog_tvTitle));
        assertEquals("水由两个氢原子和一个氧原子组成。", text(a, R.id.layout_idiom_explain_dialog_tvContent));
        // The balance goes from 200 to 210, so a correct answer earns 10.
        assertEquals("210", text(a, R.id.activity_baike_question_tvMoney));
        // Progress is saved both on the server and in the cached info, so checkpoint 1 counts as
        // cleared in both places.
        assertEquals(1L, (long) questionInfoOnServer().baikeCheckpoint);
        assertEquals(1L, (long) info.baikeCheckpoint);
        // Confirming the explanation dialog moves on to question 2.
        click(a, R.id.layout_idiom_explain_dialog_commit);
        until(() -> "第2题".equals(text(a, R.id.activity_baike_question_tvCheckPoint)));
        assertEquals("地球绕太阳公转一周大约需要多久？", text(a, R.id.activity_baike_question_tvQuestion));
    }

    @Test
    public void showAnswerCostsTwoHundredAndSolves() throws Exception {
        BaikeQuestionActivity a = play(1);
        // Revealing the answer asks for confirmation before 200 脑力 are spent.
        click(a, R.id.activity_baike_question_tvTipAnswer);
        assertEquals("确认花掉200脑力查看答案?", text(a, R.id.layout_question_tip_dialog_tvContent));
        click(a, R.id.layout_question_tip_dialog_commit);
        until(() -> text(a, R.id.layout_idiom_explain_dialog_tvTitle) != null);
        assertEquals(R.mipmap.icon_baike_success, mark(option(a, 1)));
        // 200 minus the 200 cost plus the 10 reward for solving gives 10, matching the wisdom
        // value on the server.
        assertEquals("10", text(a, R.id.activity_baike_question_tvMoney));
        assertEquals(10L, (long) questionInfoOnServer().wisdom);
        // Tapping the balance leads to the member page.
        click(a, R.id.activity_baike_question_tvMoney);
        assertNotNull(nextStarted(MemberActivity.class));
    }

    @Test
    public void shareSendsAWeChatWebPage() throws Exception {
        installWeChat();
        BaikeQuestionActivity a = play(1);
        click(a, R.id.activity_baike_question_tvShare);
        // The share goes straight to WeChat's package, and its extras hold a serialised
        // SendMessageToWX.Req that fromBundle restores for checking.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals("人人答题挑战", req.message.title);
        assertEquals("http://www.app-download.example/apk/question.apk", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
