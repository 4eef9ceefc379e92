/*
 * Tests the member purchase screen end to end for a fresh logged-in user with WeChat installed.
 * Each test opens the screen, picks a plan and captures the payment request the app hands to
 * WeChatPay. It then feeds a WeChat result back through WeChatPay.answer. A cancelled answer
 * leaves the user a non-member and shows a toast. A paid answer, sent after the server is told the
 * prepay id was paid, makes the screen reload member info and show the new tier.
 */
package com.weltario.rrquestion.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.weltario.rrquestion.AppTest;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.WeChatPay;
import com.weltario.rrquestion.activity.user.MemberActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;

import gameserver.PayNotice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MemberActivityTest extends AppTest {
    private ActivityController<MemberActivity> controller;
    private MemberActivity screen;

    @Before
    public void loggedInOnTheMemberScreen() throws Exception {
        serverUpAndConsented();
        installWeChat();
        // The nanoTime suffix gives every test a new user with no membership, which is why setup
        // expects the not-a-member text.
        login("member-" + System.nanoTime());
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        // Launching through startAct and then building from the intent it recorded on the caller
        // means any extras startAct sets reach the activity.
        MemberActivity.startAct(caller);
        controller = Robolectric.buildActivity(MemberActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        screen = controller.get();
        // The state label is filled after an asynchronous load, so setup polls until it has text
        // before asserting on it.
        waitFor(() -> state().length() > 0);
        assertEquals("您还不是会员", state());
    }

    @After
    public void leaveTheScreen() {
        controller.destroy();
    }

    @Test
    public void choosingAPlanSendsTheOrderToWeChatAndTheUnpaidAnswerIsToasted() throws Exception {
        PayReq req = choose(R.id.act_member_tv_yue, "月费会员  ¥6");
        assertEquals("YOUR_WX_APP_ID", req.appId);
        assertTrue(req.prepayId.startsWith("wx"));
        // Simulates WeChat returning a user-cancel result for this request, without the server
        // ever marking the order paid.
        WeChatPay.answer(req, BaseResp.ErrCode.ERR_USER_CANCEL);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("您还不是会员", state());
        assertFalse(UserDataCacheManager.getInstance().isReward());
    }

    @Test
    public void aPaidAnswerReloadsTheMemberInfo() throws Exception {
        PayReq req = choose(R.id.act_member_tv_yongjiu, "永久会员  ¥68");
        // Marks the order paid on the server before the WeChat answer arrives, so the member info
        // reloaded after ERR_OK already shows the lifetime tier.
        PayNotice.paid(req.prepayId);
        WeChatPay.answer(req, BaseResp.ErrCode.ERR_OK);
        waitFor(() -> state().startsWith("当前"));
        assertEquals("当前：永久会员", state());
        assertEquals("永久会员", MApp.getInstance().getUserMemberInfo().memberTag);
        assertTrue(UserDataCacheManager.getInstance().isReward());
    }

    private PayReq choose(int plan, String text) throws Exception {
        TextView tvPlan = screen.findViewById(plan);
        assertEquals(text, tvPlan.getText().toString());
        tvPlan.performClick();
        // A one-element array lets the lambda store the request, because a lambda cannot assign a
        // local variable; waitFor polls until WeChatPay has recorded one.
        PayReq[] req = new PayReq[1];
        waitFor(() -> (req[0] = WeChatPay.request()) != null);
        return req[0];
    }

    private String state() {
        return ((TextView) screen.findViewById(R.id.act_member_tv_state)).getText().toString();
    }
}
