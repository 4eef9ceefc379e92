/*
 * Shares a web link to WeChat: it wraps the URL in a webpage object, attaches the title,
 * description and thumbnail bytes, and sends the request through the IWXAPI held by MApp.
 */
package com.weltario.rrquestion.utils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.weltario.rrquestion.MApp;

public class ShareUtils {

    /**
     * 微信网页分享，scene：0 会话，1 朋友圈
     */
    public static void shareWeb(String url, byte[] thumb, String title, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction string distinct, so a response can be matched to
        // its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        MApp.getInstance().getWxapi().sendReq(req);
    }
}
