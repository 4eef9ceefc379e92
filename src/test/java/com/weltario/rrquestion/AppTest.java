package com.weltario.rrquestion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.LoginRequest;
import com.weltario.rrquestion.net.resp.LoginResp;

import gameserver.GameServer;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the host's part (server stand-in, WeChat's answers) and waiting for the
 * main looper. Clicks are re-enabled before each test (ButterKnife's debounce flag is static and a
 * click at the end of an earlier test would leave it off); the server stops after each class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @AfterClass
    public static void serverDown() {
        GameServer.stop();
    }

    /** The server stand-in up, and the app past its first-start consent. */
    protected static void serverUpAndConsented() throws Exception {
        GameServer.start();
        UserDataCacheManager.getInstance().setFirst();
        MApp.getInstance().initAllConfig();
    }

    /** Logs in with a WeChat code through the wrapper and saves the login, as WXLoginActivity does. */
    protected static LoginResp login(String code) throws Exception {
        LoginRequest request = new LoginRequest();
        request.code = code;
        LoginResp resp = (LoginResp) await(EnpcryptionRetrofitWrapper.getInstance().doLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(resp);
        return resp;
    }

    /** A new player (code prefix plus a unique number) logged in, whose question info MApp holds as the home tab would load it. */
    protected static UserQuestionInfo newPlayer(String codePrefix) throws Exception {
        serverUpAndConsented();
        login(codePrefix + System.nanoTime());
        UserQuestionInfo info = questionInfoOnServer();
        MApp.getInstance().setUserQuestionInfo(info);
        return info;
    }

    /** The logged-in player's question info as the server keeps it. */
    protected static UserQuestionInfo questionInfoOnServer() throws InterruptedException {
        return (UserQuestionInfo) await(EnpcryptionRetrofitWrapper.getInstance().getUserQuestionInfo());
    }

    /** WeChat "installed": the package with the signature the WeChat SDK checks, and its pay entry. */
    protected static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.pay.PayEntryUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer, delivered as WeChat does: it starts the entry activity with the response and its checksum. */
    protected static Activity weChatAnswers(Class<? extends Activity> entry, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent().putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.SDK_VERSION, sdk)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(null, sdk, "com.tencent.mm"));
        return Robolectric.buildActivity(entry, intent).create().get();
    }

    /** The next started activity of that class, skipping others. */
    protected static Intent nextStarted(Class<?> activity) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !activity.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }

    /** Waits longer than waitFor (a busy machine is slow) and fails if it never happens. */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 6 && !done.getAsBoolean(); i++) waitFor(done);
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    /** A finger's tap where the view shows on the host's screen: a view outside the window gets nothing. */
    protected static void tapOnScreen(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value or the error of a server call. */
    protected static Object await(Observable<?> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Lets the main looper run until done (server answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
