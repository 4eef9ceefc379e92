/*
 * Drives the WeChat login flow under Robolectric. The login activity is opened and its privacy
 * checkbox gate is tried. A WeChat answer is then fed in through WXEntryActivity by the inherited
 * weChatAnswers overload. After that the test checks the saved user, the toasts, the loading
 * dialog and the activity started next. A @Before hook puts the server and consent in place for
 * every test, and the last test shows that the token saved by a login is sent on later calls.
 */
package com.weltario.rrquestion.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.rrquestion.AppTest;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.MainActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.resp.LoginResp;
import com.weltario.rrquestion.utils.CommonBizUtils;
import com.weltario.rrquestion.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WXLoginTest extends AppTest {

    /**
     * Puts the inherited server-up and consent state in place before each test, since every
     * activity below relies on both.
     */
    @Before
    public void consentGivenAndServerUp() throws Exception {
        serverUpAndConsented();
    }

    @Test
    public void weChatLoginSavesTheUserAndOpensMain() throws Exception {
        // Makes WeChat appear installed, so the login click can send the auth request that
        // weChatAnswers completes later.
        installWeChat();
        // MainActivity is set up with no saved login, so isLogin is false, and the WXLoginActivity
        // intent it starts is what nextStarted picks up on the next line.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(CommonBizUtils.isLogin(main));
        // Builds the login activity from the very intent MainActivity started, so whatever it
        // carries is kept.
        ActivityController<WXLoginActivity> controller = Robolectric.buildActivity(WXLoginActivity.class, nextStarted(WXLoginActivity.class)).setup();
        WXLoginActivity login = controller.get();
        login.findViewById(R.id.act_wx_login_ll).performClick();
        // With the agreement box unchecked, the click only raises the consent toast.
        assertEquals("请先阅读并同意隐私协议！", ShadowToast.getTextOfLatestToast());
        // Drains the main looper so the toast and any posted work settle before the box is ticked.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) login.findViewById(R.id.act_wx_login_cb_agree)).setChecked(true);
        login.findViewById(R.id.act_wx_login_ll).performClick();

        // Completes the pending auth with success and a code; the login then finishes
        // asynchronously, which is why the test waits on isFinishing.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "code-a");
        waitFor(login::isFinishing);
        UserInfo user = UserDataCacheManager.getInstance().getUserInfo();
        // A new account gets a default nickname made of the fixed prefix plus its own id, e.g. id
        // 42 gives 微信用户42.
        assertEquals("微信用户" + user.id, user.nickname);
        // Main opens as a new task that clears the old one, so pressing back from main cannot
        // return to the login page.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, nextStarted(MainActivity.class).getFlags());
        controller.destroy();
    }

    @Test
    public void refusedAndServerErrorsAreToasted() throws Exception {
        installWeChat();
        ActivityController<WXLoginActivity> controller = Robolectric.buildActivity(WXLoginActivity.class).setup();
        ((CheckBox) controller.get().findViewById(R.id.act_wx_login_cb_agree)).setChecked(true);
        controller.get().findViewById(R.id.act_wx_login_ll).performClick();
        // A cancel reply from WeChat ends in the cancel toast.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录被取消", ShadowToast.getTextOfLatestToast());
        // 加载框按返回可关，用户可再试或离开
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        loading.onBackPressed();
        assertFalse(loading.isShowing());
        // 空的授权码：服务端回非 200 的 code，其 msg 作为 APIException 的 message 提示出来
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "");
        // The server round trip is asynchronous, so the toast is polled for before it is asserted.
        waitFor(() -> "微信授权失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信授权失败，请重新登录", ShadowToast.getTextOfLatestToast());
        // A failed login saves nothing and leaves the login page open for another try.
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertFalse(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void theTokenTravelsOnLaterCalls() throws Exception {
        LoginResp resp = login("code-b");
        // The id matches only if the server recognises the token saved by login; await blocks
        // until the call yields its result.
        assertEquals(resp.userInfo.id, ((UserInfo) await(EnpcryptionRetrofitWrapper.getInstance().getUserInfo())).id);
        // MainActivity 拉配置，登录后还拉会员信息（服务端按 token 认人）
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MApp.getInstance().getUserMemberInfo() != null);
        // An empty tag, rather than a null info, shows that the member call went through with the
        // token.
        assertEquals("", MApp.getInstance().getUserMemberInfo().memberTag);
        assertEquals("人人答题qq", MApp.getInstance().getConfigureItems().get(0).settingMark);
        // 同一个微信号再登录是同一个用户
        assertEquals(resp.userInfo.id, login("code-b").userInfo.id);
    }

    /**
     * Builds a SendAuth.Resp from the given error code and code and delivers it through
     * WXEntryActivity, which must close itself after passing the answer on.
     */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        assertTrue(weChatAnswers(WXEntryActivity.class, resp).isFinishing());
    }
}
