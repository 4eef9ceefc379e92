/*
 * Tests the feedback and about screens for a logged-in user. Non-blank feedback is sent, a thanks
 * toast appears and the screen closes. Blank text is refused at once with a prompt and the screen
 * stays open. The about screen is checked only for its version label.
 */
package com.weltario.rrquestion.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.user.AboutActivity;
import com.weltario.rrquestion.activity.user.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends MineTestBase {

    @Test
    public void feedbackIsSentThenThanksAndCloses() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.act_feedback_et_content)).setText("希望多出几关成语");
        activity.findViewById(R.id.act_feedback_tv_submit).performClick();
        // Sending is asynchronous, so the test waits for the screen to start finishing before
        // reading the toast.
        waitFor(activity::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.act_feedback_et_content)).setText("   ");
        activity.findViewById(R.id.act_feedback_tv_submit).performClick();
        // No wait is needed here: the prompt toast appears during the click itself, before any
        // request.
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V3.3.0", ((TextView) activity.findViewById(R.id.act_about_tv_version)).getText().toString());
    }
}
