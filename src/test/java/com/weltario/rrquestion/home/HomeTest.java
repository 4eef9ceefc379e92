/*
 * Checks the home tab of MainActivity and the ranking screen against the test server. Covered are
 * the header and its entries to each game, the today-ranking podium and its paged list with likes,
 * the ad banner, and the WeChat shortcuts. Each test starts the server with consent first, logs in
 * when it needs a user, builds MainActivity and polls with waitFor while data loads. The tap()
 * helper idles the main looper after each click, so started activities and toasts are recorded
 * before the asserts.
 */
package com.weltario.rrquestion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.AppTest;
import com.weltario.rrquestion.WeChatProvider;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.MainActivity;
import com.weltario.rrquestion.activity.baike.BaikeCheckpointsActivity;
import com.weltario.rrquestion.activity.challenge.QuestionChallengeIndexActivity;
import com.weltario.rrquestion.activity.idiom.IdiomCheckpointsActivity;
import com.weltario.rrquestion.activity.ranking.RankingActivity;
import com.weltario.rrquestion.activity.song.SongCheckpointsActivity;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.activity.user.UserSetActivity;
import com.weltario.rrquestion.activity.user.WXLoginActivity;
import com.weltario.rrquestion.activity.user.WebYXActivity;
import com.weltario.rrquestion.activity.zhaocha.ZhaoChaCheckpointsActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.ConfigureItem;
import com.weltario.rrquestion.entity.UserMemberInfo;
import com.weltario.rrquestion.entity.customerad.CustomerAd;
import com.weltario.rrquestion.fragment.IndexFragment;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.resp.LoginResp;
import com.youth.banner.Banner;

import cn.frank.androidlib.widget.viwpager.AssetsRecordViewPageAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {
    /**
     * The shared API client, used to call the server directly, outside the screens under test.
     */
    private static final EnpcryptionRetrofitWrapper API = EnpcryptionRetrofitWrapper.getInstance();

    @Before
    public void serverUp() throws Exception {
        serverUpAndConsented();
    }

    @Test
    public void headerShowsTheUserAndItsTapsAndEntriesOpenTheirScreens() throws Exception {
        // The name must match the nickname the server returned at login; a fresh user shows level
        // L0 and 200 coins.
        LoginResp resp = login("home-header");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MApp.getInstance().getUserQuestionInfo() != null);
        assertEquals(resp.userInfo.nickname, text(main, R.id.frag_index_n_tvName));
        assertEquals("等级：L0", text(main, R.id.frag_index_n_tvLevel));
        assertEquals("200", text(main, R.id.frag_index_n_tv_coins));
        // taps and opens are parallel arrays: taps[i] must start an activity of opens[i], whose
        // name labels a failure.
        int[] taps = {R.id.frag_index_n_iv_headImg, R.id.frag_index_n_tv_coins, R.id.frag_index_n_ll_todayRankingMore, R.id.frag_index_n_ivBaike,
                R.id.frag_index_n_ivGuanCha, R.id.frag_index_n_ivJiYi, R.id.frag_index_n_ivXiangxiang, R.id.frag_index_n_ivChallenge};
        Class<?>[] opens = {UserSetActivity.class, MemberActivity.class, RankingActivity.class, BaikeCheckpointsActivity.class,
                ZhaoChaCheckpointsActivity.class, SongCheckpointsActivity.class, IdiomCheckpointsActivity.class, QuestionChallengeIndexActivity.class};
        for (int i = 0; i < taps.length; i++) {
            tap(main, taps[i]);
            assertNotNull(opens[i].getSimpleName(), nextStarted(opens[i]));
        }
        // 题目信息还没到：游戏入口只提示
        MApp.getInstance().setUserQuestionInfo(null);
        // Without question info, a game entry only toasts that data is loading and starts nothing.
        tap(main, R.id.frag_index_n_ivBaike);
        assertEquals("数据加载中，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(BaikeCheckpointsActivity.class));
    }

    @Test
    public void theOlderHomeTabsRatingEntryWithNoAppStoreOnlyToasts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The older index fragment is added over the content with commitNow, so its view exists at
        // once.
        IndexFragment older = new IndexFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, older).commitNow();
        // Starting an intent no activity can handle now throws, so the rating entry takes its
        // no-app-store path and toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        older.getView().findViewById(R.id.frag_index_iv_haoping).performClick();
        assertEquals("请先安装应用市场！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutTheRankingShowsAndTapsAskForLoginOrWeChat() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, the podium is still filled: first place is the seeded top user at 9 levels.
        waitFor(() -> text(main, R.id.frag_index_n_one_tvName).length() > 0);
        assertEquals("答题小王子", text(main, R.id.frag_index_n_one_tvName));
        assertEquals("9 关", text(main, R.id.frag_index_n_one_tvStep));
        // Liking while logged out opens the WeChat login screen; the music shortcut without WeChat
        // only toasts.
        tap(main, R.id.frag_index_n_one_llLike);
        assertNotNull(nextStarted(WXLoginActivity.class));
        tap(main, R.id.frag_index_music);
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withWeChatAMiniProgramShortcutAsksWeChatToLaunchIt() throws Exception {
        installWeChat();
        // Registers WeChatProvider under that authority so the launch request is recorded; args[1]
        // holds the mini program id the shortcut passed.
        WeChatProvider weChat = Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.frag_index_jizhang);
        assertEquals("YOUR_MINI_PROGRAM_ID_JIZHANG", weChat.args[1]);
    }

    @Test
    public void podiumListPagesAndLikesThatCountOnce() throws Exception {
        login("home-liker");
        // 今天已赞过成语达人：进来就是已赞
        await(API.doTodayStepRankLikeOrCancel("10002"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.frag_index_n_rv_todayRanking);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The first page of the list has 7 rows, and loading more must add to it.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(R.mipmap.icon_like_select_two, likeIcon(main, R.id.frag_index_n_two_ivLike));
        assertEquals(R.mipmap.icon_like_default_one, likeIcon(main, R.id.frag_index_n_one_ivLike));
        loadMore(main);
        assertTrue(list.getAdapter().getItemCount() > 7);

        // The count before liking; one tap adds exactly 1 and switches to the selected icon.
        int likes = Integer.parseInt(text(main, R.id.frag_index_n_one_tvLikeNumber));
        tap(main, R.id.frag_index_n_one_llLike);
        waitFor(() -> likeIcon(main, R.id.frag_index_n_one_ivLike) == R.mipmap.icon_like_select_one);
        assertEquals(String.valueOf(likes + 1), text(main, R.id.frag_index_n_one_tvLikeNumber));
        // 再点不再请求（服务端会回“今天已经赞过了”）
        tap(main, R.id.frag_index_n_one_llLike);
        // Waits real time for any request the second tap might send, then idles; no toast and an
        // unchanged count show no request went out.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(String.valueOf(likes + 1), text(main, R.id.frag_index_n_one_tvLikeNumber));
    }

    @Test
    public void likingOneselfInTheListCountsOnTheOwnTodayLikes() throws Exception {
        login("home-self");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.frag_index_n_rv_todayRanking);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Pages until loadMore reports that load-more is off, so the last row is the last user.
        while (loadMore(main)) {
        }
        // 新用户等级 0、id 最大，排在最后
        int last = list.getAdapter().getItemCount() - 1;
        // Likes the row at the last adapter position, where the fresh user is ranked.
        list.getLayoutManager().findViewByPosition(last).findViewById(R.id.item_question_ranking_iv_like).performClick();
        // Liking oneself raises the cached user's todayLikeCount to 1, and the row shows "1" as
        // selected.
        waitFor(() -> UserDataCacheManager.getInstance().getUserInfo().todayLikeCount == 1);
        assertEquals(1, UserDataCacheManager.getInstance().getUserInfo().todayLikeCount);
        TextView likes = list.getLayoutManager().findViewByPosition(last).findViewById(R.id.item_question_ranking_tv_likeNumber);
        assertEquals("1", likes.getText().toString());
        assertTrue(likes.isSelected());
    }

    @Test
    public void bannerShowsTheHomeAdsCountsALookAndAClickAndOpensThePage() throws Exception {
        login("home-ads");
        // The configuration from init is what lets the banner show ads.
        MApp.getInstance().setConfigureItems((ArrayList<ConfigureItem>) await(API.init()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.ad_banner);
        // Waits until the banner is shown and holds a clickable image to tap.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && clickable(banner) != null);
        clickable(banner).performClick();
        // The opened page's url identifies which ad was tapped.
        String url = nextStarted(WebYXActivity.class).getStringExtra("url");
        CustomerAd clicked = null;
        // the counts are reported in the background: ask until the click is in
        for (int i = 0; i < 50 && (clicked == null || clicked.clicknumber == 0); i++) {
            for (CustomerAd ad : (ArrayList<CustomerAd>) await(API.getCustomerAdList(2))) {
                if (ad.adPath.equals(url)) clicked = ad;
            }
        }
        assertEquals(1L, (long) clicked.clicknumber);
        // At least 1, since a shown banner may count more than one look.
        assertTrue(clicked.looknumber >= 1);
        // 信息流广告：替身没有广告，位置收起
        View flAd = main.findViewById(R.id.frag_index_n_fl_ad);
        waitFor(() -> flAd.getVisibility() == View.GONE);
        assertEquals(View.GONE, flAd.getVisibility());
    }

    @Test
    public void bannerStaysHiddenWhenAdsAreRefusedAndForMembers() throws Exception {
        login("home-member");
        // Without configuration items from init the banner stays hidden.
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(refused, R.id.frag_index_n_one_tvName).length() > 0);
        assertEquals(View.GONE, refused.findViewById(R.id.ad_banner).getVisibility());

        MApp.getInstance().setConfigureItems((ArrayList<ConfigureItem>) await(API.init()));
        UserMemberInfo member = new UserMemberInfo();
        member.memberTag = "年费会员";
        // With configuration but a member tag set, the banner stays hidden and the crown is shown.
        MApp.getInstance().setUserMemberInfo(member);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(main, R.id.frag_index_n_one_tvName).length() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.ad_banner).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_index_n_iv_huangGuan).getVisibility());
    }

    @Test
    public void rankingScreenHasATabPerTypeRankedByIt() throws Exception {
        login("home-ranking");
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        // texts() collects the text of every TextView under the decor view, so each ranking type
        // must have a tab label.
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("等级", "歌曲关卡", "找不同关卡", "成语关卡", "百科关卡")));
        // 标签各有留白，不连成一串
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "找不同关卡", View.FIND_VIEWS_WITH_TEXT);
        TextView tab = (TextView) found.get(0);
        // A tab wider than its text shows it has padding.
        assertTrue(tab.getWidth() > tab.getPaint().measureText("找不同关卡"));
        ViewPager pager = activity.findViewById(R.id.act_ranking_vp);
        pager.setCurrentItem(1);
        // Page 1 is the song ranking; its view is taken from the fragment the adapter holds.
        View page = ((AssetsRecordViewPageAdapter) pager.getAdapter()).getItem(1).getView();
        TextView first = page.findViewById(R.id.frag_muyu_ranking_one_tvName);
        waitFor(() -> first.getText().length() > 0);
        // 歌曲关卡：songCheckpoint 最高的是 10003（3 关），名字截成 6 个字
        assertEquals("听歌识曲小能...", first.getText().toString());
        assertEquals("3 关", ((TextView) page.findViewById(R.id.frag_muyu_ranking_one_tvStep)).getText().toString());
    }

    /** Pull-up on the home list; false once a short page has turned load-more off. */
    private static boolean loadMore(MainActivity main) throws InterruptedException {
        // Pulls up once for the next page; returns true only if rows were added, false when
        // load-more was already off.
        SmartRefreshLayout srl = main.findViewById(R.id.frag_index_n_srl_view);
        RecyclerView list = main.findViewById(R.id.frag_index_n_rv_todayRanking);
        int count = list.getAdapter().getItemCount();
        // the footer's animations run on the looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (!srl.autoLoadMore()) return false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getItemCount() > count);
        return list.getAdapter().getItemCount() > count;
    }

    /**
     * Clicks, then runs posted main-thread work so toasts and started activities are recorded.
     */
    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int likeIcon(MainActivity main, int id) {
        // The resource the like icon's drawable was created from, so icons are compared by id.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search for the first ImageView with a click listener; returns null if the tree
     * has none.
     */
    private static View clickable(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first list of all TextView texts under a view, in child order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
