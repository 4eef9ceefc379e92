/*
 * Checks that the challenge index page reloads the player's stats each time it resumes. With the
 * logged-in player from LoggedInTest, it reads the play count, rank name and best stage. It then
 * plays a challenge directly through the server wrapper, pauses and resumes the page, and expects
 * the new values, along with the start and ranking buttons opening their activities.
 */
package com.weltario.rrquestion.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.challenge.ChallengeActivity;
import com.weltario.rrquestion.activity.challenge.ChallengeRankingActivity;
import com.weltario.rrquestion.activity.challenge.QuestionChallengeIndexActivity;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.QuestionChallengeCheckpointRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChallengeIndexTest extends LoggedInTest {

    @Test
    public void showsTheStatsAgainOnEveryReturn() throws Exception {
        ActivityController<QuestionChallengeIndexActivity> index = Robolectric.buildActivity(QuestionChallengeIndexActivity.class).setup();
        View page = index.get().getWindow().getDecorView();
        // Stats load asynchronously, so the count is polled first; a new player has 0 plays, rank
        // 青铜 and 0 stages.
        waitFor(() -> "0次".equals(text(page, R.id.activity_question_challenge_tv_changCi)));
        assertEquals("青铜", text(page, R.id.activity_question_challenge_tv_level));
        assertEquals("0关", text(page, R.id.activity_question_challenge_tv_maxCheckPoint));
        page.findViewById(R.id.activity_question_challenge_index_ivStart).performClick();
        assertNotNull(nextStarted(ChallengeActivity.class));

        // a challenge played meanwhile: three stages cleared, 150 experience
        EnpcryptionRetrofitWrapper server = EnpcryptionRetrofitWrapper.getInstance();
        // Starting and ending a challenge on the server records one play with 3 stages cleared,
        // without driving ChallengeActivity.
        await(server.startQustionChallenge());
        QuestionChallengeCheckpointRequest cleared = new QuestionChallengeCheckpointRequest();
        cleared.checkpoint = 3;
        await(server.endQustionChallenge(cleared));
        // Only a pause and resume happens, not a recreate, so the page must reload in its resume
        // path.
        index.pause().resume();
        waitFor(() -> "1次".equals(text(page, R.id.activity_question_challenge_tv_changCi)));
        // 150 experience is above the 100 that still reads 青铜 in the ranking table, so the rank
        // shows 白银.
        assertEquals("白银", text(page, R.id.activity_question_challenge_tv_level));
        assertEquals("3关", text(page, R.id.activity_question_challenge_tv_maxCheckPoint));
        page.findViewById(R.id.activity_question_challenge_index_tvRanking).performClick();
        assertNotNull(nextStarted(ChallengeRankingActivity.class));
    }
}
