package com.weltario.rrquestion.baikezhaocha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.weltario.rrquestion.AppTest;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;


import org.junit.Before;
import org.robolectric.Robolectric;

/** A fresh player (200 脑力, nothing cleared) logged in, with the question info the home tab would load. */
abstract class GameTest extends AppTest {
    UserQuestionInfo info;

    @Before
    public void freshPlayer() throws Exception {
        info = newPlayer("baikezhaocha-");
    }

    static <A extends Activity> A start(Class<A> cls, long checkpoint) {
        return Robolectric.buildActivity(cls, new Intent().putExtra("checkpoint", checkpoint)).setup().get();
    }

    /** Clicks a view; a click that closes its popup leaves ButterKnife's debounce off, so it is opened again. */
    void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clicksEnabled();
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

}
