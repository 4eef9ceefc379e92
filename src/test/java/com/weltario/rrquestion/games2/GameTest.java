package com.weltario.rrquestion.games2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.LoginRequest;
import com.weltario.rrquestion.net.resp.LoginResp;

import gameserver.GameServer;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Server up, a fresh logged-in player (200 脑力, nothing cleared) and the helpers the game tests share. */
abstract class GameTest {
    UserQuestionInfo info;

    @Before
    public void loggedIn() throws Exception {
        GameServer.start();
        UserDataCacheManager.getInstance().setFirst();
        MApp.getInstance().initAllConfig();
        LoginRequest request = new LoginRequest();
        request.code = UUID.randomUUID().toString();
        UserDataCacheManager.getInstance().saveLoginInfo(await(EnpcryptionRetrofitWrapper.getInstance().doLogin(request)));
        info = serverInfo();
        MApp.getInstance().setUserQuestionInfo(info);
    }

    @AfterClass
    public static void serverDown() {
        GameServer.stop();
    }

    static UserQuestionInfo serverInfo() throws Exception {
        return await(EnpcryptionRetrofitWrapper.getInstance().getUserQuestionInfo());
    }

    static <A extends Activity> A start(Class<A> cls, long checkpoint) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("checkpoint", checkpoint)).setup().get();
    }

    /** Clicks a view and lets ButterKnife's debounce open again. */
    static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        idle();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T await(Observable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        call.subscribe(result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
        }
    }
}
