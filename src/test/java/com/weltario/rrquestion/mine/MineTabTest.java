/*
 * Tests the mine tab of MainActivity for a logged-in user. mineTab loads question info from the
 * server into MApp, as the home tab would, then switches to the mine tab. click idles the main
 * looper before and after each click so debounced clicks and posted work finish. Several tests
 * switch to the index tab and back so the mine tab shows MApp's updated state. Tests cover cached
 * then server user data, pull-to-refresh, the member crown, row navigation, the login redirect
 * after logout, daily sign-in, profile edits and the WeChat mini-program buttons.
 */
package com.weltario.rrquestion.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.WeChatProvider;
import com.weltario.rrquestion.activity.MainActivity;
import com.weltario.rrquestion.activity.baike.BaikeCheckpointsActivity;
import com.weltario.rrquestion.activity.idiom.IdiomCheckpointsActivity;
import com.weltario.rrquestion.activity.song.SongCheckpointsActivity;
import com.weltario.rrquestion.activity.user.AboutActivity;
import com.weltario.rrquestion.activity.user.FeedbackActivity;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.activity.user.UserSetActivity;
import com.weltario.rrquestion.activity.user.WXLoginActivity;
import com.weltario.rrquestion.activity.zhaocha.ZhaoChaCheckpointsActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.entity.UserMemberInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.net.ESRetrofitUtil;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class MineTabTest extends MineTestBase {

    /** MainActivity on the mine tab, with the question info the home tab loads. */
    private MainActivity mineTab() throws Exception {
        // await returns an untyped result, hence the cast; the tab reads this object from MApp
        // rather than loading it.
        MApp.getInstance().setUserQuestionInfo((UserQuestionInfo) await(API.getUserQuestionInfo()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.act_main_tab_mine).performClick();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Idles first: the tab click's debounce lets the next click through only after the looper ran. */
    private static void click(MainActivity main, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
        // The second idle runs work posted by the click before the caller asserts on its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Native graphics mode gives views real measured sizes, which the crown width check at the end
     * depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheSavedUserThenTheServerCopyAndReloadsOnPull() throws Exception {
        // Saving a changed nickname in the local cache shows that the tab renders the cached user
        // first and the server copy later.
        UserInfo stale = UserDataCacheManager.getInstance().getUserInfo();
        stale.nickname = "旧名字";
        UserDataCacheManager.getInstance().saveUserInfo(stale);
        MainActivity main = mineTab();
        // Read without waiting: the cached name is on screen before the server reply arrives.
        assertEquals("旧名字", text(main, R.id.frag_mine_tv_name));
        waitFor(() -> text(main, R.id.frag_mine_tv_name).equals(me.nickname));
        assertEquals(me.nickname, text(main, R.id.frag_mine_tv_name));
        assertEquals("ID: " + me.id, text(main, R.id.frag_mine_tv_account));
        assertEquals(String.valueOf(MApp.getInstance().getUserQuestionInfo().baike), text(main, R.id.frag_mine_tv_baikeli));

        // Changes the name on the server only, so the new name can appear only through the
        // pull-to-refresh below.
        await(API.updateCustomerInfo("拉下刷新的五号验证员", null));
        ((SmartRefreshLayout) main.findViewById(R.id.frag_mine_srl_view)).autoRefresh();
        // Idles so the refresh that autoRefresh starts actually issues its request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> text(main, R.id.frag_mine_tv_name).equals("拉下刷新的五号验证员"));
        assertEquals("拉下刷新的五号验证员", text(main, R.id.frag_mine_tv_name));

        // 会员标识按 memberTag 显示
        UserMemberInfo member = new UserMemberInfo();
        member.memberTag = "年费会员";
        MApp.getInstance().setUserMemberInfo(member);
        // Switching away and back makes the mine tab render again with the member info just set in
        // MApp.
        click(main, R.id.act_main_tab_index);
        click(main, R.id.act_main_tab_mine);
        View crown = main.findViewById(R.id.frag_mine_iv_huangGuan);
        assertEquals(View.VISIBLE, crown.getVisibility());
        // 长名字省略，皇冠仍在名字一行里
        assertTrue(crown.getWidth() > 0 && crown.getRight() <= ((View) crown.getParent()).getWidth());
    }

    @Test
    public void rowsOpenTheirScreensAndNeedLogin() throws Exception {
        MainActivity main = mineTab();
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = {R.id.frag_mine_ll_setting, R.id.frag_mine_ll_feelback, R.id.frag_mine_ll_abount, R.id.frag_n_mine_ll_reward,
                R.id.frag_mine_ll_jiyili, R.id.frag_mine_ll_xiangxiangli, R.id.frag_mine_ll_baikeli, R.id.frag_mine_ll_guanchali};
        Class<?>[] screens = {UserSetActivity.class, FeedbackActivity.class, AboutActivity.class, MemberActivity.class,
                SongCheckpointsActivity.class, IdiomCheckpointsActivity.class, BaikeCheckpointsActivity.class, ZhaoChaCheckpointsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertNotNull(nextStarted(screens[i]));
        }
        // Clearing the saved login makes the same rows lead to WXLoginActivity instead of their
        // screens.
        UserDataCacheManager.getInstance().clearLoginInfo();
        click(main, R.id.frag_mine_ll_setting);
        assertNotNull(nextStarted(WXLoginActivity.class));
        // 未登录：会员页选套餐去登录，新的我的页显示默认头像
        click(main, R.id.frag_n_mine_ll_reward);
        // Builds the member screen from the intent the reward row started and picks the monthly
        // plan while logged out.
        Robolectric.buildActivity(MemberActivity.class, nextStarted(MemberActivity.class)).setup().get()
                .findViewById(R.id.act_member_tv_yue).performClick();
        assertNotNull(nextStarted(WXLoginActivity.class));
        // A new MainActivity is built because the first one was set up while logged in.
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        loggedOut.findViewById(R.id.act_main_tab_mine).performClick();
        assertNotNull(((ImageView) loggedOut.findViewById(R.id.frag_mine_iv_headImg)).getDrawable());
    }

    @Test
    public void signInOnceADayAddsWisdom() throws Exception {
        MainActivity main = mineTab();
        // Read before signing in, to compare with the total after the 100-point bonus.
        long wisdom = MApp.getInstance().getUserQuestionInfo().wisdom;
        TextView sign = main.findViewById(R.id.frag_n_mine_iv_sign);
        assertEquals("每日签到送100脑力", sign.getText().toString());
        click(main, R.id.frag_n_mine_iv_sign);
        waitFor(() -> !sign.isEnabled());
        assertEquals("已签到领取100脑力", sign.getText().toString());
        assertEquals(Long.valueOf(wisdom + 100), MApp.getInstance().getUserQuestionInfo().wisdom);
        // 服务端按日期只认一次
        ESRetrofitUtil.APIException again = (ESRetrofitUtil.APIException) await(API.questionSignIn());
        assertEquals("今天已经签到过了", again.message);
        // 新的一天再次可签
        MApp.getInstance().getUserQuestionInfo().lastSignDatetag = LocalDate.now().minusDays(1).toString();
        click(main, R.id.act_main_tab_index);
        click(main, R.id.act_main_tab_mine);
        assertTrue(sign.isEnabled());
        assertEquals("每日签到送100脑力", sign.getText().toString());
    }

    @Test
    public void profileEditReachesTheMineTab() throws Exception {
        MainActivity main = mineTab();
        // Edits the name from the settings screen while the main activity stays alive; input fills
        // and confirms the dialog the name row opens.
        UserSetActivity set = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        set.findViewById(R.id.act_user_set_ll_name).performClick();
        input("改过的名字");
        waitFor(() -> text(main, R.id.frag_mine_tv_name).equals("改过的名字"));
        assertEquals("改过的名字", text(main, R.id.frag_mine_tv_name));
    }

    @Test
    public void miniProgramsNeedWeChatThenSendTheLaunchRequest() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.frag_mine_music);
        // WeChat is not installed yet, so the button only shows this toast.
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
        installWeChat();
        // Registers a provider at the WeChat SDK authority so the launch request lands there, with
        // its URI and arguments recorded.
        WeChatProvider weChat = Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        // The mini-program area shows only once configuration has loaded and ads are allowed; the
        // tab switch below makes it render again.
        waitFor(() -> MApp.getInstance().getConfigureItems() != null && MApp.getInstance().isCanAd(false));
        click(main, R.id.act_main_tab_index);
        click(main, R.id.act_main_tab_mine);
        assertEquals(View.VISIBLE, main.findViewById(R.id.frag_mine_minapp).getVisibility());
        click(main, R.id.frag_mine_jizhang);
        assertEquals("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram", weChat.uri.toString());
        // The mini-program id for the button is expected at index 1 of the arguments the provider
        // recorded.
        assertEquals("YOUR_MINIPROGRAM_ID_JIZHANG", weChat.args[1]);
    }
}
