package com.weltario.rrquestion;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltario.rrquestion.wxapi.WXPayEntryActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat app's part in pay (installed by AppTest.installWeChat): it takes the PayReq the app sends and
 * answers by starting WXPayEntryActivity with a PayResp, as WeChat does. Billing answers unpaid
 * (ERR_USER_CANCEL); only a test answers ERR_OK.
 */
public final class WeChatPay {

    /** The next pay request the app sent to WeChat, or null. */
    public static PayReq request() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && "com.tencent.mm".equals(intent.getComponent().getPackageName())) {
                PayReq req = new PayReq();
                req.fromBundle(intent.getExtras());
                return req;
            }
        }
        return null;
    }

    public static void answer(PayReq req, int errCode) {
        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        resp.errCode = errCode;
        AppTest.weChatAnswers(WXPayEntryActivity.class, resp);
    }
}
