package com.selsavex.zixun.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.microsoft.codepush.react.CodePush;
import com.quavavo.o2o.react.ReactHostHolder;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.reactnative.tjj.TjjAnalyticsBridgeModule;
import com.selsavex.zixun.reactnative.tool.RNToolModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** React Native pages open by route name on the app's one React host, with its bridge modules. */
@RunWith(RobolectricTestRunner.class)
public class RNRouterTest {

    private ActivityController<? extends RNRouterActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The options the page's delegate starts the JS app with. */
    private static Bundle launchOptions(RNRouterActivity page) throws Exception {
        Method get = ReactActivityDelegate.class.getDeclaredMethod("getLaunchOptions");
        get.setAccessible(true);
        return (Bundle) get.invoke(page.createReactDelegate());
    }

    @Test
    public void aRouteOpensOnTheAppHostWithItsBridgeModules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = RNRouterActivity.createIntentWithData(app, "lucky_draw", "{\"id\":\"9\"}");
        controller = Robolectric.buildActivity(RNRouterActivity.class, intent).setup();
        RNRouterActivity page = controller.get();

        assertEquals("lucky_draw", page.routeName);
        Bundle options = launchOptions(page);
        assertEquals("lucky_draw", options.getString("initialRouteName"));
        assertEquals("9", options.getBundle("pageData").getString("id"));
        assertTrue(options.getBoolean("openBaseRouteBackBtn"));

        // The app's host is the older code's ReactHostHolder host, and its context holds the modules.
        assertTrue(app instanceof ReactApplication);
        ReactContext context = ReactHostHolder.getInstance(app).getReactInstanceManager().getCurrentReactContext();
        assertNotNull(context);
        assertEquals(page, context.getCurrentActivity());
        RNRouterBridgeModule router = context.getCatalystInstance().getNativeModule(RNRouterBridgeModule.class);
        assertEquals("RouterBridge", router.getName());
        assertNotNull(context.getCatalystInstance().getNativeModule(RNToolModule.class));
        assertNotNull(context.getCatalystInstance().getNativeModule(TjjAnalyticsBridgeModule.class));

        // JS pushes another route: a second RN page opens by its name; pop closes this one.
        router.push("zxtt://open/react?params={\"url\":\"heat_list\"}");
        Intent pushed = shadowOf(page).getNextStartedActivity();
        assertEquals(RNRouterActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals("heat_list", pushed.getStringExtra("routeName"));
        // A link the router does not name a screen for opens the web page.
        router.push("https://m.example/zx/9");
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example/zx/9", web.getStringExtra("web_url"));
        router.pop(true);
        assertTrue(page.isFinishing());
    }

    @Test
    public void codePushGetsTheHostThatBuildsIt() throws Exception {
        ReactHostHolder holder = ReactHostHolder.getInstance(RuntimeEnvironment.getApplication());
        Field held = CodePush.class.getDeclaredField("reactInstanceHolder");
        held.setAccessible(true);
        assertSame(holder, held.get(null));
    }

    @Test
    public void theDialogFormOpensWithAPlainIntent() throws Exception {
        controller = Robolectric.buildActivity(RNRouterDialogActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RNRouterActivity.loadingDialog.isShowing());
        assertTrue(launchOptions(controller.get()).getBoolean("openBaseRouteBackBtn"));
    }
}
