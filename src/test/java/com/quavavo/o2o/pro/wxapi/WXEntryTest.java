/*
 * Feeds WeChat SDK responses to the two entry activities and checks where each result goes inside
 * the app. A sign-in answer leaves as a local broadcast carrying a JSON string, and a payment
 * answer is posted on the shared EventBus. Each test builds its activity with the response packed
 * into the intent by answer. It then calls onResp directly and finally checks that the activity is
 * finishing.
 */
package com.quavavo.o2o.pro.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import android.support.v4.content.LocalBroadcastManager;

import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.WxPayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** WeChat hands its answers to the app's entry screens, which pass them on inside the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXEntryTest {

    /**
     * toBundle writes the response's fields into the extras, so the activity is created with that
     * response already in its intent.
     */
    private static Intent answer(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
    }

    @Test
    public void signInCodeGoesToTheLoginBroadcast() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // The same string as the receiver's action filter below.
        resp.transaction = "action.auth.wx.sign";
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-42";
        List<Intent> received = new ArrayList<>();
        // Registered before onResp so the broadcast cannot be missed. LocalBroadcastManager
        // delivers through the main looper, which is why the test idles it before asserting.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("action.auth.wx.sign"));

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, answer(resp)).create().get();
        activity.onResp(resp);
        // Runs the queued delivery; without it received would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        // The extra holds a JSON string. Besides the code it carries grant_type
        // authorization_code, the OAuth grant for exchanging a code.
        JSONObject data = new JSONObject(received.get(0).getStringExtra("result.auth.data"));
        assertEquals("code-42", data.getString("code"));
        assertEquals("authorization_code", data.getString("grant_type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentResultGoesOutOnTheEventBus() {
        PayResp resp = new PayResp();
        // ERR_USER_CANCEL is -2, and the event carries that value unchanged.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "cancelled";
        resp.prepayId = "wx-prepay-7";
        List<WxPayResultEvent> events = new ArrayList<>();
        // Subscribed before the activity is built. The assertions below run without idling the
        // looper, so the event reaches this list on the calling thread.
        Disposable subscription = EventBus.getInstance().toObservable().subscribe(o -> {
            if (o instanceof WxPayResultEvent) {
                events.add((WxPayResultEvent) o);
            }
        });

        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, answer(resp)).create().get();
        activity.onResp(resp);
        // Disposed before asserting, so events posted later on the shared bus do not land in this
        // list.
        subscription.dispose();

        assertEquals(1, events.size());
        WxPayResultEvent event = events.get(0);
        assertNotNull(event);
        assertEquals("wx-prepay-7", event.prepayId);
        assertEquals(-2, event.errCode);
        assertTrue(activity.isFinishing());
    }
}
