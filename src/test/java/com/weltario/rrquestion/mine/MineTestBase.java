/*
 * Shared setup for the mine tests. Before each test the server is brought up with consent given, a
 * new user named by myCode is logged in, and the returned user is kept as me. API is the single
 * wrapper used for direct server calls, and input fills and confirms the latest alert dialog.
 */
package com.weltario.rrquestion.mine;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.weltario.rrquestion.AppTest;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** Server up, consent given and a new user logged in. */
abstract class MineTestBase extends AppTest {
    static final EnpcryptionRetrofitWrapper API = EnpcryptionRetrofitWrapper.getInstance();
    /**
     * The nanoTime suffix makes the code unique for each test instance, so no user data carries
     * over between tests.
     */
    final String myCode = "mine-" + System.nanoTime();
    UserInfo me;

    @Before
    public void loggedIn() throws Exception {
        serverUpAndConsented();
        me = login(myCode).userInfo;
    }

    /** Types into the open input dialog and confirms. */
    static void input(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Searches the whole dialog window for the text field instead of looking it up by id.
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        // Walks children depth-first and returns the first EditText found, or null when the tree
        // has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
