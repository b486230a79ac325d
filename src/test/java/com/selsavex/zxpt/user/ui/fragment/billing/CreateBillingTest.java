package com.selsavex.zxpt.user.ui.fragment.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.TextView;

import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.util.Md5Util;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.testing.ZxptServer;
import com.selsavex.zxpt.user.ui.activity.FragmentHostActivity;
import com.selsavex.zxpt.user.ui.activity.WebViewActivity;
import com.selsavex.zxpt.user.ui.widget.webview.Header;
import com.selsavex.zxpt.user.ui.widget.webview.webview.ConstructionNativeApi;
import com.selsavex.zxpt.user.ui.widget.webview.webview.CustomWebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateBillingTest {

    private static ZxptServer server;

    @Before
    public void enableClicks() throws Exception {
        ZxptServer.enableClicks();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = ZxptServer.get();
    }

    @Test
    public void theBillIsMadeAndPaidOnTheCashierWithASignedToken() throws Exception {
        server.answer("/zxpt/billing/pay", "{\"billing_id\":901,\"syt_url\":\"https://pay.selsavex.com/cashier\","
                + "\"syt_body\":\"billing=901\",\"syt_content_type\":\"application/x-www-form-urlencoded\"}");
        UserManager.init(RuntimeEnvironment.getApplication());
        SharedPrefManager.getInstance().putString(SharedPreferenceKey.PREF_CURRENT_USER_ID, "u77");
        SharedPrefManager.getInstance().putString(SharedPreferenceKey.PREF_SESSION_ID, "sess-1");
        Activity from = Robolectric.setupActivity(Activity.class);
        ComplaintEvaluationNavigator.getInstance().goToBillingInit(from, "c9", "s31", "中期款");
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ZxptServer.waitFor(() -> activity.findViewById(R.id.tv_fund_name) != null
                && "中期款".equals(((TextView) activity.findViewById(R.id.tv_fund_name)).getText().toString()));
        assertEquals("12000.00", ((TextView) activity.findViewById(R.id.tv_need_pay)).getText().toString());

        ((EditText) activity.findViewById(R.id.edit_input_pay)).setText(" 5000 ");
        activity.findViewById(R.id.rl_action).performClick();
        ZxptServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(server.posted.get("/zxpt/billing/pay").contains("\"billing_amount\":\"5000\""));
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("https://pay.selsavex.com/cashier", cashier.getStringExtra("intent.extra.WEBVIEW_URL"));
        assertEquals("billing=901", cashier.getStringExtra("intent.extra.WEBVIEW.BODY"));
        Map<String, String> headers = new HashMap<>();
        for (Header header : (List<Header>) cashier.getSerializableExtra("intent.extra.WEBVIEW.HEADER")) {
            headers.put(header.getKey(), header.getValue());
        }
        assertEquals("application/x-www-form-urlencoded", headers.get("Content-Type"));
        assertEquals(Md5Util.md5("u77" + "sess-1" + headers.get("timestamp")), headers.get("jia-access-token"));
    }

    @Test
    public void aWeChatPayThatFailsOnTheBridgeThreadIsToldToThePage() throws Exception {
        List<String> scripts = new ArrayList<>();
        CustomWebView web = new CustomWebView(RuntimeEnvironment.getApplication()) {
            // A real WebView throws when called off the thread it was made on.
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("wrong thread");
                scripts.add(script);
            }
        };
        Robolectric.setupActivity(Activity.class).setContentView(web);
        ConstructionNativeApi bridge = (ConstructionNativeApi) shadowOf(web).getJavascriptInterface("JiaApp");

        // No WeChat is installed here, so the pay fails.
        Thread bridgeThread = new Thread(() -> bridge.wxPay("{\"appid\":\"wx1\"}", "onPaid"));
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, scripts.size());
        assertTrue(scripts.get(0).startsWith("try{onPaid(-99,"));
    }
}
