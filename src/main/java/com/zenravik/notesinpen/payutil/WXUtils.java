/*
 * Wraps the WeChat OpenSDK for three actions: starting an app payment, sharing plain text, and
 * requesting login authorization. Each method builds its own IWXAPI with the same app id,
 * registers it, fills one request object and passes it to sendReq. The boolean that sendReq
 * returns is ignored, so callers get no outcome back from these methods.
 */
package com.zenravik.notesinpen.payutil;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXUtils {
    public static void pay(Context mContext, WXPayBean data) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
        api.registerApp(APP_ID);
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // The WeChat app-payment package value is the literal "Sign=WXPay". The sign passed in
        // must match these exact fields.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNonceStr();
        // Appending an empty string turns the timestamp into the String that PayReq.timeStamp
        // holds.
        request.timeStamp = data.getTimeStamp() + "";
        request.sign = data.getSign();
        api.sendReq(request);
    }

    public static void shareText(Context mContext, String text, int type) {
        //应用唯一标识
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, APP_ID);
        wxapi.registerApp(APP_ID);
        //初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = "分享";
        //创建发送消息的请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "分享";
        req.message = msg;
        // A type of 0 sends to a chat session. Any other value, such as 1 or -1, posts to the
        // timeline.
        req.scene = (type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        //发送消息的请求
        wxapi.sendReq(req);
    }

    public static void login(Context mContext) {
        //应用唯一标识
        String APP_ID = "YOUR_WECHAT_APP_ID";
        // The cast means a non-Activity Context throws ClassCastException here, before the install
        // check runs.
        IWXAPI wxapi = WXAPIFactory.createWXAPI((Activity) mContext, APP_ID);
        boolean installed = wxapi.isWXAppInstalled();
        // Only login checks for the WeChat client. pay and shareText send their request without
        // checking.
        if (installed) {
            wxapi.registerApp(APP_ID);
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for access to the user's profile. The state string is returned
            // unchanged in the authorization response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxapi.sendReq(req);
        } else {
            ToastUtils.showShort("您还未安装微信客户端");
        }
    }
}
