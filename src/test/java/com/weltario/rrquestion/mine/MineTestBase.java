package com.weltario.rrquestion.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.LoginRequest;

import gameserver.GameServer;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Server up, consent given and a new user logged in through the app's own login call. */
abstract class MineTestBase {
    static final EnpcryptionRetrofitWrapper API = EnpcryptionRetrofitWrapper.getInstance();
    String myCode = "mine-" + System.nanoTime();
    UserInfo me;

    @Before
    public void loggedIn() throws Exception {
        GameServer.start();
        UserDataCacheManager.getInstance().setFirst();
        // ButterKnife's click debounce is static and is switched back on by a posted runnable
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        me = login(myCode);
    }

    @AfterClass
    public static void serverDown() {
        GameServer.stop();
    }

    static UserInfo login(String code) throws Exception {
        LoginRequest request = new LoginRequest();
        request.code = code;
        UserDataCacheManager.getInstance().saveLoginInfo(await(API.doLogin(request)));
        return UserDataCacheManager.getInstance().getUserInfo();
    }

    /** The call's value, or its error. */
    @SuppressWarnings("unchecked")
    static <T> T await(Observable<?> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        return (T) result.get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
