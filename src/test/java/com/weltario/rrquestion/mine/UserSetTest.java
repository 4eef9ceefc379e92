/*
 * Robolectric tests of the user settings screen that drive it by view id and check what it shows
 * and stores. The screen's profile edits, avatar pick and upload, logout, account cancellation,
 * the rows that start other screens, the copied official-account name and the music switch are
 * each covered. Every test starts from open(). Results are read back from on-screen text, the
 * cached user in UserDataCacheManager, intents captured by Robolectric's shadows, the clipboard,
 * toasts and PreferenceUtils. The fixture user (me, myCode) and the helpers waitFor, input and
 * login come from MineTestBase.
 */
package com.weltario.rrquestion.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.utils.PreferenceUtils;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.MainActivity;
import com.weltario.rrquestion.activity.user.AboutActivity;
import com.weltario.rrquestion.activity.user.MineFansFocusActivity;
import com.weltario.rrquestion.activity.user.UserInfoListActivity;
import com.weltario.rrquestion.activity.user.UserSetActivity;
import com.weltario.rrquestion.activity.user.WebYXActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSetTest extends MineTestBase {

    /**
     * setup() runs the activity through create, start, resume and visible; waitFor is then given a
     * check that the fans count reads "0" before the screen is handed to a test.
     */
    private UserSetActivity open() throws Exception {
        UserSetActivity activity = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.act_user_set_tv_fansNumber).equals("0"));
        return activity;
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editsAreSavedAndShown() throws Exception {
        UserSetActivity activity = open();
        assertEquals(me.nickname, text(activity, R.id.act_user_set_tv_name));
        assertEquals(String.valueOf(me.id), text(activity, R.id.act_user_set_tv_id));
        // Each pair is {row to click, TextView that must then show the edited value}.
        int[][] rows = {{R.id.act_user_set_ll_name, R.id.act_user_set_tv_name}, {R.id.act_user_set_ll_des, R.id.act_user_set_tv_des},
                {R.id.act_user_set_ll_city, R.id.act_user_set_tv_city}, {R.id.act_user_set_ll_age, R.id.act_user_set_tv_age},
                {R.id.act_user_set_ll_weight, R.id.act_user_set_tv_weight}};
        // Values line up with rows by index, so the row at index 3 (age) is given "18" and weight
        // is given "60.5", both as text.
        String[] values = {"答题高手", "每天答十题", "杭州", "18", "60.5"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i][0]).performClick();
            // input is handed the text for the dialog that the row click just opened.
            input(values[i]);
            // Copied into locals because the lambda below may capture only effectively final
            // variables, not the changing loop counter i.
            int shown = rows[i][1];
            String value = values[i];
            waitFor(() -> text(activity, shown).equals(value));
            assertEquals(value, text(activity, shown));
        }
        // The sex row opens a list dialog; clicking position 1 must show "女" on screen and in the
        // cached user.
        activity.findViewById(R.id.act_user_set_ll_sex).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> text(activity, R.id.act_user_set_tv_sex).equals("女"));
        // Checking the cache as well as the view shows that the edits reached
        // UserDataCacheManager; the nickname still holds the first edit from the loop.
        assertEquals("女", UserDataCacheManager.getInstance().getUserInfo().gender);
        assertEquals("答题高手", UserDataCacheManager.getInstance().getUserInfo().nickname);
    }

    @Test
    public void pickedAvatarIsUploadedAndKept() throws Exception {
        UserSetActivity activity = open();
        // These bytes are served as the picked image's content and compared byte for byte with
        // what the uploaded avatar URL returns.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xFF};
        Uri picture = Uri.parse("content://media/external/images/1");
        // The shadow content resolver returns this stream when the screen opens the picture URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        activity.findViewById(R.id.act_user_set_ll_headImg).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers RESULT_OK with the picture URI to the screen as if the user had chosen it in
        // the picker.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload finishes asynchronously, so the test waits until the cached avatar URL
        // contains "/upload/".
        waitFor(() -> UserDataCacheManager.getInstance().getUserInfo().avatarUrl.contains("/upload/"));
        // Opens a real connection to the avatar URL, so the server must be reachable.
        try (InputStream in = new URL(UserDataCacheManager.getInstance().getUserInfo().avatarUrl).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToMain() throws Exception {
        UserSetActivity activity = open();
        // Asserted at once, with no waitFor, so logout has to clear the login before the click
        // returns.
        activity.findViewById(R.id.act_user_set_tv_logout).performClick();
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The equality is exact, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellationDeletesTheAccountThenLogsOut() throws Exception {
        UserSetActivity activity = open();
        activity.findViewById(R.id.act_user_set_ll_cancellation).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the account completes asynchronously, so the test waits for the screen to start
        // finishing before checking the login state.
        waitFor(activity::isFinishing);
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        // 同一个微信号再登录已是新账号
        assertNotEquals(me.id, login(myCode).userInfo.id);
    }

    @Test
    public void rowsOpenTheirScreensAndCopyNames() throws Exception {
        UserSetActivity activity = open();
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = {R.id.act_user_set_ll_xieyi, R.id.act_user_set_ll_about, R.id.act_user_set_ll_focusNumber, R.id.act_user_set_ll_thirdList};
        Class<?>[] screens = {WebYXActivity.class, AboutActivity.class, MineFansFocusActivity.class, UserInfoListActivity.class};
        // Declared outside the loop so the last intent, the one for UserInfoListActivity, can be
        // reused to build that screen below.
        Intent started = null;
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            // Idling the main looper runs work posted by the click before the next row is clicked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // Built from the captured intent so the list screen receives the same extras it would in
        // the app.
        UserInfoListActivity list = Robolectric.buildActivity(UserInfoListActivity.class, started).setup().get();
        RecyclerView rv = list.findViewById(R.id.act_user_info_list_rv);
        assertEquals(activity.getResources().getStringArray(R.array.mine_third_list).length, rv.getAdapter().getItemCount());

        // The WeChat official-account row copies the account name to the clipboard and shows a
        // toast.
        activity.findViewById(R.id.act_user_set_ll_wxOffice).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("人人答题", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("公众号名称已复制，请到微信中搜索关注", ShadowToast.getTextOfLatestToast());
        ((Switch) activity.findViewById(R.id.act_user_set_switch_music)).setChecked(false);
        // The default passed is true, so the assertion fails unless unchecking the switch actually
        // stored false under KEY_MUSIC.
        assertFalse(PreferenceUtils.getBoolean(UserSetActivity.KEY_MUSIC, true));
    }
}
