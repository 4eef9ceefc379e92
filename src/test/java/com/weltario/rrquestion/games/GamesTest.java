package com.weltario.rrquestion.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.AppTest;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;

import org.junit.Before;


/** A fresh player (200 脑力, nothing solved) logged in, with the question info the home tab would load. */
abstract class GamesTest extends AppTest {
    UserQuestionInfo user;

    @Before
    public void freshPlayer() throws Exception {
        user = newPlayer("games-");
    }

    /** The item view at a position, laid out. */
    static View cell(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts of all items, "_" for an empty one. */
    static String texts(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            String t = text(cell(rv, i));
            sb.append(t.isEmpty() ? "_" : t);
        }
        return sb.toString();
    }

    /** The first tile showing that character. */
    static View tile(RecyclerView rv, String c) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (c.equals(text(cell(rv, i)))) return cell(rv, i);
        }
        throw new AssertionError("no tile " + c);
    }

    static void tap(RecyclerView rv, String c) {
        tile(rv, c).performClick();
    }

    /** Clicks a view once it is there (after the looper ran, so a debounced click is allowed again). */
    static void click(Activity activity, int id) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        until(() -> activity.findViewById(id) != null);
        activity.findViewById(id).performClick();
    }
}
