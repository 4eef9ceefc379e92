package com.weltario.rrquestion.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.MainActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.LoginRequest;
import com.weltario.rrquestion.net.resp.LoginResp;
import com.weltario.rrquestion.utils.CommonBizUtils;
import com.weltario.rrquestion.wxapi.WXEntryActivity;

import gameserver.GameServer;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXLoginTest {

    @Before
    public void consentGivenAndServerUp() throws Exception {
        GameServer.start();
        UserDataCacheManager.getInstance().setFirst();
        MApp.getInstance().initAllConfig();
        // ButterKnife's click debounce is static; a click at the end of an earlier test leaves it off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @AfterClass
    public static void serverDown() {
        GameServer.stop();
    }

    @Test
    public void weChatLoginSavesTheUserAndOpensMain() throws Exception {
        installWeChat();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(CommonBizUtils.isLogin(main));
        ActivityController<WXLoginActivity> controller = Robolectric.buildActivity(WXLoginActivity.class, nextStarted(WXLoginActivity.class)).setup();
        WXLoginActivity login = controller.get();
        login.findViewById(R.id.act_wx_login_ll).performClick();
        assertEquals("请先阅读并同意隐私协议！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) login.findViewById(R.id.act_wx_login_cb_agree)).setChecked(true);
        login.findViewById(R.id.act_wx_login_ll).performClick();

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "code-a");
        waitFor(login::isFinishing);
        UserInfo user = UserDataCacheManager.getInstance().getUserInfo();
        assertEquals("微信用户" + user.id, user.nickname);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, nextStarted(MainActivity.class).getFlags());
        controller.destroy();
    }

    @Test
    public void refusedAndServerErrorsAreToasted() throws Exception {
        ActivityController<WXLoginActivity> controller = Robolectric.buildActivity(WXLoginActivity.class).setup();
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录被取消", ShadowToast.getTextOfLatestToast());
        // 空的授权码：服务端回非 200 的 code，其 msg 作为 APIException 的 message 提示出来
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "");
        waitFor(() -> "微信授权失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信授权失败，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        assertFalse(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void theTokenTravelsOnLaterCalls() throws Exception {
        LoginRequest request = new LoginRequest();
        request.code = "code-b";
        LoginResp resp = (LoginResp) await(EnpcryptionRetrofitWrapper.getInstance().doLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(resp);
        assertEquals(resp.userInfo.id, ((UserInfo) await(EnpcryptionRetrofitWrapper.getInstance().getUserInfo())).id);
        // MainActivity 拉配置，登录后还拉会员信息（服务端按 token 认人）
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MApp.getInstance().getUserMemberInfo() != null);
        assertEquals("", MApp.getInstance().getUserMemberInfo().memberTag);
        assertEquals("人人答题qq", MApp.getInstance().getConfigureItems().get(0).settingMark);
        // 同一个微信号再登录是同一个用户
        assertEquals(resp.userInfo.id, ((LoginResp) await(EnpcryptionRetrofitWrapper.getInstance().doLogin(request))).userInfo.id);
    }

    /** WeChat "installed": the package with the signature the WeChat SDK checks. */
    private static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer, delivered as WeChat does: it starts WXEntryActivity with the response and its checksum. */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent().putExtras(extras)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.SDK_VERSION, sdk)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(null, sdk, "com.tencent.mm"));
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
    }

    private static Intent nextStarted(Class<?> activity) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !activity.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }

    private static Object await(Observable<?> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
