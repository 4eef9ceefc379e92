/*
 * Tests the fans and following lists of MineFansFocusActivity. followedBy creates followers by
 * logging in as new users who each follow the main account, then logs back in as that account.
 * Tests open the activity on a tab, find that tab's fragment, and poll the adapter's row count
 * while rows load ten per page. Load-more is started through SmartRefreshLayout, and the main
 * looper is idled so the queued UI work runs.
 */
package com.weltario.rrquestion.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.user.MineFansFocusActivity;
import com.weltario.rrquestion.activity.user.UserInfoActivity;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.fragment.fansfocus.MineFocusFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FansFocusTest extends MineTestBase {

    /** Logs in as n new users who each follow me, then as me again; returns them in order. */
    private List<UserInfo> followedBy(int n) throws Exception {
        List<UserInfo> fans = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            fans.add(login(myCode + "-fan" + i).userInfo);
            // Runs as the fan who just logged in, so the follow goes from that fan to me.
            await(API.postFocusUser(String.valueOf(me.id)));
        }
        // Logging back in as me makes every later API call and opened screen act as the followed
        // account.
        login(myCode);
        return fans;
    }

    private MineFansFocusActivity open(int tab) {
        return Robolectric.buildActivity(MineFansFocusActivity.class,
                new Intent().putExtra("tab", tab)).setup().get();
    }

    private static View page(MineFansFocusActivity activity, int tab, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Picks the MineFocusFragment when tab equals TAB_FOCUS, and otherwise the first
            // fragment that is not one. Returns null when no fragment matches.
            if (fragment instanceof MineFocusFragment == (tab == MineFansFocusActivity.TAB_FOCUS)) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /** Lets the list lay out its rows. */
    private static RecyclerView list(MineFansFocusActivity activity) {
        // Idling one second lets the list lay out, so findViewHolderForAdapterPosition returns
        // holders for the visible rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Always passes tab 0; callers use it only while the fans tab is the page under test.
        return (RecyclerView) page(activity, 0, R.id.frag_team_people_audit_rv_team);
    }

    private static int rows(MineFansFocusActivity activity, int tab) {
        return ((RecyclerView) page(activity, tab, R.id.frag_team_people_audit_rv_team)).getAdapter().getItemCount();
    }

    @Test
    public void fansPageTenAtATimeAndShowTheFollowers() throws Exception {
        // Twelve fans with ten rows per page: the first load shows 10 rows, and one load-more
        // brings the count to 12.
        List<UserInfo> fans = followedBy(12);
        MineFansFocusActivity activity = open(MineFansFocusActivity.TAB_FANS);
        waitFor(() -> rows(activity, 0) == 10);
        RecyclerView rv = list(activity);
        // 粉丝行显示关注我的人（from 一侧），不是我自己
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 is expected to be the first fan created, so the test relies on the server's
        // ordering of followers.
        assertEquals(fans.get(0).nickname, ((TextView) row.findViewById(R.id.layout_mine_focus_item_tv_title)).getText().toString());
        row.findViewById(R.id.layout_mine_focus_item_iv_img).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), detail.getComponent().getClassName());
        ((SmartRefreshLayout) page(activity, 0, R.id.frag_team_people_audit_srl_view)).autoLoadMore();
        // Idles so the load-more started by autoLoadMore actually runs its request before the row
        // count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> rows(activity, 0) == 12);
        assertEquals(12, rows(activity, 0));
    }

    @Test
    public void aDeleteAfterTheLastPageLetsTheLaterRowsLoadAgain() throws Exception {
        // Following each fan back gives both the fans list and the follow list 12 rows, so the
        // same scenario runs on each tab.
        for (UserInfo fan : followedBy(12)) await(API.postFocusUser(String.valueOf(fan.id)));
        for (int tab : new int[]{MineFansFocusActivity.TAB_FANS, MineFansFocusActivity.TAB_FOCUS}) {
            MineFansFocusActivity activity = open(tab);
            waitFor(() -> rows(activity, tab) == 10);
            SmartRefreshLayout srl = (SmartRefreshLayout) page(activity, tab, R.id.frag_team_people_audit_srl_view);
            srl.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> rows(activity, tab) == 12);
            // 已到最后一页时删一行：从第一页重载，后面的行仍能加载
            RecyclerView rv = (RecyclerView) page(activity, tab, R.id.frag_team_people_audit_rv_team);
            // After all 12 rows are loaded, deleting row 0 leaves 11. The list reloads from page
            // one with 10 rows, so one row must still come from a further load-more.
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_mine_focus_item_iv_img_tv_delete).performClick();
            waitFor(() -> rows(activity, tab) == 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The assertion checks that load-more is still accepted after the reload instead of
            // the list staying marked as fully loaded.
            assertTrue(srl.autoLoadMore());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // 10 reloaded rows plus the one remaining row from page two gives 11.
            waitFor(() -> rows(activity, tab) == 11);
            assertEquals(11, rows(activity, tab));
        }
    }

    @Test
    public void noFocusShowsTheEmptyView() throws Exception {
        MineFansFocusActivity activity = open(MineFansFocusActivity.TAB_FOCUS);
        // The new user follows nobody, so the follow tab should show its empty view.
        waitFor(() -> page(activity, 1, R.id.frag_team_people_audit_rl_no).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page(activity, 1, R.id.frag_team_people_audit_rl_no).getVisibility());
    }

    @Test
    public void deleteCancelsTheRelationAndReloads() throws Exception {
        followedBy(2);
        MineFansFocusActivity activity = open(MineFansFocusActivity.TAB_FANS);
        waitFor(() -> rows(activity, 0) == 2);
        RecyclerView rv = list(activity);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_mine_focus_item_iv_img_tv_delete).performClick();
        waitFor(() -> rows(activity, 0) == 1);
        assertEquals(1, rows(activity, 0));
        // Reading fansCount from the server shows the delete removed the relation itself, taking
        // the count from 2 to 1, not just the row.
        assertEquals(1L, ((UserInfo) await(API.getUserInfo())).fansCount);
    }
}
