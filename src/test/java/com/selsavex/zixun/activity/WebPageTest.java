package com.selsavex.zixun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.webView.NativeApi;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.widget.ZXWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import backend.Backend;
import backend.BackendServer;

/** The app's web page: its JS bridge and the links it follows. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start(0, new File("src/test/resources/zweb/backend.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
        UserManager.init(RuntimeEnvironment.getApplication());
        UserManager.clearUserInfo();
    }

    @After
    public void stop() {
        // Following a link marks a web page as showing, app-wide.
        MyApp.isWebShowing = false;
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
    }

    @Test
    public void theBridgeAsksASignedOutUserToSignInAndLinksOpenWhereTheyBelong() {
        Application app = RuntimeEnvironment.getApplication();
        String address = backend.url() + "/zx/activity/618.html";
        WebActivity page = Robolectric.buildActivity(WebActivity.class, WebActivity.newIntentByUrl(app, address)).setup().get();
        ZXWebView web = page.webView;
        assertEquals(address, shadowOf(web).getLastLoadedUrl());

        NativeApi bridge = (NativeApi) shadowOf(web).getJavascriptInterface("JiaApp");
        assertFalse(bridge.isLogin());
        bridge.jumpLogin();
        assertEquals(LoginByPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A link of the app's own H5 pages opens as a new web page; another site's loads in this one.
        String own = "https://m.homeapp.example/zx/raiders/3";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own));
        assertEquals(own, shadowOf(app).getNextStartedActivity().getStringExtra("web_url"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/a"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPageReloadsOnceAfterTheUserSignsInFromItAndThenKeepsWhereTheUserWent() {
        Application app = RuntimeEnvironment.getApplication();
        String address = backend.url() + "/zx/activity/618.html";
        String further = backend.url() + "/zx/activity/619.html";
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, WebActivity.newIntentByUrl(app, address)).setup();
        ZXWebView web = controller.get().webView;
        // the user goes on in the page, taps its sign-in link, signs in and comes back: the page loads again
        web.loadUrl(further);
        controller.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "zixun://zixun_app/sign"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zixun://zixun_app/sign");
        controller.pause();
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("com.selsavex.zixiu.user_login").putExtra("exit", false));
        controller.resume();
        assertEquals(address, shadowOf(web).getLastLoadedUrl());

        // then goes on in the page again, leaves it and comes back: it stays where the user went
        web.loadUrl(further);
        controller.pause().resume();
        assertEquals(further, shadowOf(web).getLastLoadedUrl());
    }
}
