package com.zenravik.notesinpen.payutil.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtils {
    /**
     * Runs the Alipay payment off the main thread (payV2 blocks), then hands its result map to
     * the handler as a message with the given what.
     */
    public static void pay(Context context, Handler handler, String orderInfo, int what) {
        new Thread(() -> {
            // context must be an Activity, because PayTask takes one and the cast fails otherwise.
            // The true asks the SDK to show its own loading view while it waits.
            Map<String, String> result = new PayTask((Activity) context).payV2(orderInfo, true);
            // The message is handled on the handler's thread, not on this worker thread.
            handler.sendMessage(Message.obtain(handler, what, result));
        }).start();
    }
}
