/*
 * Exercises the challenge ranking page, where the top three sit on a podium and the rest in a
 * paged RecyclerView. open starts the page and waits for the first rows, and loadAll keeps
 * triggering load-more until SmartRefreshLayout refuses. mine finds the logged-in user's row by
 * clicking avatars from the end until one opens their own profile. The tests cover paging, likes
 * counted once per day and reflected on the saved user, a failed load-more while logged out, and
 * the experience limits behind rank names.
 */
package com.weltario.rrquestion.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.challenge.ChallengeRankingActivity;
import com.weltario.rrquestion.activity.user.UserInfoActivity;
import com.weltario.rrquestion.activity.user.WXLoginActivity;
import com.weltario.rrquestion.adapter.challenge.ChallengeRankingRvAdapter;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.challenge.ChallengeRankingItem;

import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChallengeRankingTest extends LoggedInTest {
    /**
     * Set by open and used by every helper, so open must run first.
     */
    private View page;
    private RecyclerView list;

    private void open() throws Exception {
        page = Robolectric.buildActivity(ChallengeRankingActivity.class).setup().get().getWindow().getDecorView();
        list = page.findViewById(R.id.frag_muyu_ranking_rv_todayRanking);
        // Rows arrive asynchronously; the first page is in once the adapter holds any item.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    private void loadAll() throws Exception {
        SmartRefreshLayout more = page.findViewById(R.id.frag_muyu_ranking_list_srl);
        // The loop ends only when autoLoadMore returns false and starts no further load.
        while (more.autoLoadMore()) {
            int shown = list.getAdapter().getItemCount();
            // Idling one second of looper time lets the layout's timed steps run; the wait then
            // requires the count to grow, so each pass adds a page.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> list.getAdapter().getItemCount() > shown);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The logged-in user's row: the one whose avatar opens their own page. */
    private int mine() {
        // The loop's only exit is a match, so the user's row must already be loaded, which loadAll
        // ensures before mine is called.
        for (int i = list.getAdapter().getItemCount() - 1; ; i--) {
            row(list, i).findViewById(R.id.item_challenge_ranking_iv_img).performClick();
            // The avatar starts UserInfoActivity with the row's user id as a string extra, which
            // is compared with the saved user's id.
            if (String.valueOf(me.userInfo.id).equals(nextStarted(UserInfoActivity.class).getStringExtra("userId"))) return i;
        }
    }

    @Test
    public void podiumOfThreeThenTheRestTenAPage() throws Exception {
        open();
        assertEquals("挑战排行榜", text(page, R.id.act_challenge_ranking_tv_title));
        assertEquals("挑战王者", text(page, R.id.frag_muyu_ranking_one_tvName));
        assertEquals("40 场", text(page, R.id.frag_muyu_ranking_one_tvStep));
        assertEquals("最佳4关", text(page, R.id.frag_muyu_ranking_one_tvZuijia));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frag_muyu_ranking_iv_headImg_one_iv_huangGuan).getVisibility());
        assertEquals("星耀玩家", text(page, R.id.frag_muyu_ranking_two_tvName));
        assertEquals("钻石小姐姐", text(page, R.id.frag_muyu_ranking_three_tvName));
        // The first page holds ten entries; three go to the podium, leaving 7 rows.
        assertEquals(7, list.getAdapter().getItemCount());
        // Rows start after the podium, so row i shows rank i + 4, e.g. row 0 shows 4.
        assertEquals("4", text(row(list, 0), R.id.item_challenge_ranking_tv_number));
        assertEquals("答题小王子", text(row(list, 0), R.id.item_challenge_ranking_tv_name));
        assertEquals("钻石", text(row(list, 0), R.id.item_challenge_ranking_tv_duanwei));
        loadAll();
        assertTrue(list.getAdapter().getItemCount() > 7);
        int mine = mine();
        assertEquals(String.valueOf(mine + 4), text(row(list, mine), R.id.item_challenge_ranking_tv_number));
    }

    @Test
    public void aLikeCountsOnceAndOnTheSavedUserForTheirOwnEntry() throws Exception {
        open();
        int likes = Integer.parseInt(text(page, R.id.frag_muyu_ranking_one_tvLikeNumber));
        page.findViewById(R.id.frag_muyu_ranking_one_llLike).performClick();
        // A like on the top entry raises its count by one and switches its icon to the selected
        // one.
        waitFor(() -> text(page, R.id.frag_muyu_ranking_one_tvLikeNumber).equals(String.valueOf(likes + 1)));
        assertEquals(String.valueOf(likes + 1), text(page, R.id.frag_muyu_ranking_one_tvLikeNumber));
        assertEquals(R.mipmap.icon_like_select_one, shadowOf(((android.widget.ImageView) page.findViewById(R.id.frag_muyu_ranking_one_ivLike)).getDrawable()).getCreatedFromResId());

        View first = row(list, 0);
        int rowLikes = Integer.parseInt(text(first, R.id.item_challenge_ranking_tv_likeNumber));
        first.findViewById(R.id.item_challenge_ranking_iv_like).performClick();
        waitFor(() -> text(row(list, 0), R.id.item_challenge_ranking_tv_likeNumber).equals(String.valueOf(rowLikes + 1)));
        assertTrue(row(list, 0).findViewById(R.id.item_challenge_ranking_iv_like).isSelected());
        // liked today already: nothing is sent
        row(list, 0).findViewById(R.id.item_challenge_ranking_tv_likeNumber).performClick();
        // The sleep gives any request time to return before the count is compared.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(rowLikes + 1), text(row(list, 0), R.id.item_challenge_ranking_tv_likeNumber));

        loadAll();
        // Liking one's own entry also raises todayLikeCount on the cached user.
        row(list, mine()).findViewById(R.id.item_challenge_ranking_iv_like).performClick();
        waitFor(() -> UserDataCacheManager.getInstance().getUserInfo().todayLikeCount == 1);
        assertEquals(1, UserDataCacheManager.getInstance().getUserInfo().todayLikeCount);

        // logged out, a like opens the login instead
        UserDataCacheManager.getInstance().clearLoginInfo();
        // The podium like checks for a login and opens WXLoginActivity when there is none.
        page.findViewById(R.id.frag_muyu_ranking_two_llLike).performClick();
        assertNotNull(nextStarted(WXLoginActivity.class));
    }

    @Test
    public void loggedOutAFailedLoadMoreStopsTheSpinner() throws Exception {
        // Logged out before opening, so the page loads without a token.
        UserDataCacheManager.getInstance().clearLoginInfo();
        open();
        SmartRefreshLayout more = page.findViewById(R.id.frag_muyu_ranking_list_srl);
        // With the server stopped, the next page request fails.
        GameServer.stop();
        // True means a load-more started.
        assertTrue(more.autoLoadMore());
        waitFor(() -> {
            // Each poll moves the looper on a second so the failure is handled and the layout
            // returns to None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return more.getState() == RefreshState.None;
        });
        assertEquals(RefreshState.None, more.getState());
    }

    @Test
    public void rankNamesAtTheEdgesOfTheTable() {
        ChallengeRankingRvAdapter adapter = new ChallengeRankingRvAdapter(RuntimeEnvironment.getApplication());
        // Values on both sides of two limits: 100 still gives 青铜 and 101 gives 白银, 100000 gives
        // 荣耀王者 and 100001 gives 传奇王者.
        long[] edges = {100, 101, 100000, 100001};
        List<ChallengeRankingItem> items = new ArrayList<>();
        for (long experience : edges) {
            ChallengeRankingItem item = new ChallengeRankingItem();
            item.experience = experience;
            items.add(item);
        }
        adapter.setChangedData("0", items);
        // A bare RecyclerView with a linear layout manager is enough to bind rows without the
        // activity.
        RecyclerView rows = new RecyclerView(RuntimeEnvironment.getApplication());
        rows.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        rows.setAdapter(adapter);
        String[] names = {"青铜", "白银", "荣耀王者", "传奇王者"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(rows, i), R.id.item_challenge_ranking_tv_duanwei));
        }
    }
}
