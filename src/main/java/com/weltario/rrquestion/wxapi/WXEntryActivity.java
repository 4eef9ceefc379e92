/*
 * Receives results that the WeChat SDK delivers through the intent that starts this activity,
 * relays each response over RxBus, and then closes. onCreate must create the API object before
 * handing it the intent, because handleIntent is what calls back onReq or onResp on this handler.
 */
package com.weltario.rrquestion.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调Activity
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i("baseReq", baseReq.transaction);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("baseResp", baseResp.errCode + "");
        if (baseResp != null) {
            // Subscribers on the "WX_CALLBACK" tag receive the raw response object, including its
            // error code.
            RxBus.get().post("WX_CALLBACK", baseResp);
        }
        finish();
    }
}
