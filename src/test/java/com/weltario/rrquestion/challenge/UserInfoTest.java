/*
 * Opens the profile screen of seeded server users by the "userId" extra and checks the name, the
 * follow button and the list of whom they follow. It also checks that following and unfollowing
 * show up in the logged-in user's own follow list on the server.
 */
package com.weltario.rrquestion.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.user.UserInfoActivity;
import com.weltario.rrquestion.entity.UserFocusRecord;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserInfoTest extends LoggedInTest {

    private View open(String userId) {
        // The target user is passed only as the String extra "userId"; the activity is fully set
        // up and its decor view returned for lookups.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("userId", userId);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void showsTheUserAndWhomTheyFollowWhoseRowsOpenTheirPages() throws Exception {
        View page = open("10001");
        RecyclerView focus = page.findViewById(R.id.act_user_info_rv_focus);
        // Waits until both the follow list has its two rows and the name is filled in, since the
        // assertions need both.
        waitFor(() -> focus.getAdapter().getItemCount() == 2 && text(page, R.id.act_user_info_tv_name).length() > 0);
        assertEquals("答题小王子", text(page, R.id.act_user_info_tv_name));
        assertEquals("关注", text(page, R.id.act_user_info_tv_focus));
        assertEquals("听歌识曲小能手", text(row(focus, 1), R.id.layout_mine_focus_item_tv_title));
        row(focus, 1).performClick();
        // A row click starts another UserInfoActivity for the followed user, carried in the same
        // "userId" extra.
        assertEquals("10003", nextStarted(UserInfoActivity.class).getStringExtra("userId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void focusThenUnfocus() throws Exception {
        View page = open("10004");
        View button = page.findViewById(R.id.act_user_info_tv_focus);
        waitFor(() -> "关注".equals(text(page, R.id.act_user_info_tv_focus)));
        button.performClick();
        waitFor(() -> "取消关注".equals(text(page, R.id.act_user_info_tv_focus)));
        // Page 1 of size 10 of the own follow list must start with the followed user 10004, and
        // after the second click it must be empty.
        List<UserFocusRecord> mine = (List<UserFocusRecord>) await(EnpcryptionRetrofitWrapper.getInstance().getMineFocusList(1, 10));
        assertEquals(Long.valueOf(10004), mine.get(0).toUserId);
        button.performClick();
        waitFor(() -> "关注".equals(text(page, R.id.act_user_info_tv_focus)));
        assertTrue(((List<?>) await(EnpcryptionRetrofitWrapper.getInstance().getMineFocusList(1, 10))).isEmpty());
    }
}
