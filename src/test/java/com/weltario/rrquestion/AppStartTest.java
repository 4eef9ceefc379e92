/*
 * Robolectric tests of MainActivity's first start and of later starts. They cover the consent
 * dialog's agree, cancel and link buttons, and what agreeing does to the first-start flag, the
 * WeChat API and foreground tracking. They also check that a later start hands over to
 * SplashRepeatActivity. allowAds installs one configuration entry that the ad checks accept, and
 * MAppAdGateTest uses it as well.
 */
package com.weltario.rrquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weltario.rrquestion.activity.MainActivity;
import com.weltario.rrquestion.activity.SplashRepeatActivity;
import com.weltario.rrquestion.activity.user.WebYXActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.ConfigureItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class AppStartTest extends AppTest {

    /**
     * Replaces MApp's configuration list with one entry whose minApp flag is set; MAppAdGateTest
     * shows that such an entry lets isCanAd(false) pass when the install time is recent.
     */
    static void allowAds() {
        ConfigureItem item = new ConfigureItem();
        item.settingMark = "人人答题qq";
        item.minApp = true;
        ArrayList<ConfigureItem> list = new ArrayList<>();
        list.add(item);
        MApp.getInstance().setConfigureItems(list);
    }

    @Test
    public void firstStartAsksConsentAndAgreeInitialisesOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // initAllConfig 未运行时没有注册 activity 计数
        assertFalse(MApp.getInstance().isForeground());
        // 无配置时广告开关关闭：第一次点同意只提示并勾选，第二次才通过
        activity.findViewById(R.id.diolog_permission_tips_btn_agree2).performClick();
        assertTrue(ShadowToast.showedToast("阅读并勾选同意协议后才能正常使用"));
        assertTrue(UserDataCacheManager.getInstance().isFirst());
        // Runs queued main-thread work before the second click; a debounced click listener accepts
        // clicks again only after that work runs.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.diolog_permission_tips_btn_agree2).performClick();
        assertFalse(UserDataCacheManager.getInstance().isFirst());
        assertNull(activity.findViewById(R.id.diolog_permission_tips_btn_agree2));
        // Agreeing on a first start opens no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(MApp.getInstance().getWxapi());
        // Activities created after consent are counted, so this new one makes the app foreground.
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MApp.getInstance().isForeground());
        // 退到后台（stop 而未 destroy）就不在前台
        next.pause().stop();
        assertFalse(MApp.getInstance().isForeground());
    }

    @Test
    public void consentLinksOpenTheirOwnDocuments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.diolog_permission_tips_tv_user_Agreement).performClick();
        Intent page = nextStarted(WebYXActivity.class);
        assertEquals("用户协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/agreement.html"));
        // Same reason as before: queued work runs before the second link is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.diolog_permission_tips_tv_user_yisi).performClick();
        page = nextStarted(WebYXActivity.class);
        assertEquals("隐私策略", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/privacy.html"));
    }

    @Test
    public void agreeWithAdsAllowedInitialisesUmengWithoutFailure() throws Exception {
        allowAds();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.diolog_permission_tips_btn_agree2).performClick();
        assertFalse(UserDataCacheManager.getInstance().isFirst());
        // Gives the initialisation started by agreeing time to show any failure toast before the
        // check.
        Thread.sleep(500);
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }

    @Test
    public void closingConsentFinishesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.diolog_permission_tips_btn_cancel).performClick();
        // Cancelling finishes the activity and leaves consent ungiven, so the next start asks
        // again.
        assertTrue(activity.isFinishing());
        assertTrue(UserDataCacheManager.getInstance().isFirst());
    }

    @Test
    public void laterStartShowsSplashThatWalksTheAdChainAndFinishes() {
        // Marks the first-start consent as already given, so MainActivity skips the dialog.
        UserDataCacheManager.getInstance().setFirst();
        allowAds();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashRepeatActivity.class.getName(), next.getComponent().getClassName());
        SplashRepeatActivity splash = Robolectric.buildActivity(SplashRepeatActivity.class, next).setup().get();
        // Runs the splash's queued main-thread work, after which the splash is expected to have
        // finished itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
