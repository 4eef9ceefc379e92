package com.weltario.rrquestion.challenge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.AppTest;
import com.weltario.rrquestion.net.resp.LoginResp;

import org.junit.Before;

/** The server up and a new user logged in (me); views read as the user sees them. */
public abstract class LoggedInTest extends AppTest {
    LoginResp me;

    @Before
    public void loggedIn() throws Exception {
        serverUpAndConsented();
        me = login("challenge-" + System.nanoTime());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row pos of a list, laid out as on a 1080x1920 screen. */
    static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
