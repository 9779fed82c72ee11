package com.zenravik.notesinpen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers the pay request of WXUtils.pay here. A paid answer posts code 6, which the
 * PayActivity below (still registered) takes as payment success.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Closes at once when the intent is not a WeChat answer.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other answer types post nothing, but the screen still closes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Every other code, user cancel (-2) included, shows the failure toast.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Not sticky: a sticky 6 would stay in the bus and make the next PayActivity
                // report success without paying.
                EventBusUtils.post(new EventBusBean<>(6));
            } else {
                ToastUtil.showWarning("支付失败");
            }
        }
        // Closes on every answer.
        finish();
    }
}
