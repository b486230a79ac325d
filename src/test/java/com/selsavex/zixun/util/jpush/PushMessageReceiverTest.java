/*
 * Broadcasts a JPush notification-opened intent, carrying the payload JSON in EXTRA_EXTRA, and
 * idles the main looper so it is delivered. It then reads the activity started through the
 * application. A custom-scheme target becomes an ACTION_VIEW of that link, and a web address opens
 * WebActivity, both with from=push and NEW_TASK set. With no target, the package's launch
 * component opens. The last test calls NotificationRouter.handler.linkOf directly on raw payloads.
 */
package com.selsavex.zixun.util.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selsavex.zixun.NotificationRouter;
import com.selsavex.zixun.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A push message handed to the app's JPush receiver opens the page it names (a web address in the web page). */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    private Intent opened(String extras) {
        // The broadcast carries the notification-opened action, the com.quavavo.o2o category, a
        // message id, and the payload JSON under EXTRA_EXTRA.
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.quavavo.o2o")
                .putExtra(JPushInterface.EXTRA_MSG_ID, "m1")
                .putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    @Test
    public void openedNotificationOpensItsTargetPageMarkedAsFromPush() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(opened("{\"target_page\":\"quavavo://article/detail?id=7\",\"push_channel\":\"jg\"}"));
        // Broadcasts are delivered on the main looper, so it is idled before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The link already has a query, so from=push is joined with "&".
        assertEquals("quavavo://article/detail?id=7&from=push", started.getDataString());
        // The activity is started from a context that is not an activity, which Android allows
        // only with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openedNotificationWithAWebAddressOpensItInTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(opened("{\"target_page\":\"https://m.example/zx/1\",\"push_channel\":\"jg\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.example/zx/1?from=push", started.getStringExtra("web_url"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openedNotificationWithoutAPageOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(opened("{\"push_channel\":\"jg\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // Expects the component that the package manager reports as the package's launch intent.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                started.getComponent());
    }

    @Test
    public void payloadNamesItsLinkByTargetPageOrAsTheAddressItself() {
        // handler is reached as a static field of NotificationRouter.
        NotificationRouter.Handler router = NotificationRouter.handler;
        assertEquals("https://m.example/zx/1?from=push",
                router.linkOf("{\"target_page\":\"https://m.example/zx/1\",\"is_transmission\":1}"));
        // A payload that is not JSON is taken as the address itself, and from=push is added with
        // "&" because it already has a query.
        assertEquals("https://m.example/zx/2?a=b&from=push", router.linkOf("https://m.example/zx/2?a=b"));
        // A JSON payload without target_page, an empty string and null all yield null.
        assertNull(router.linkOf("{\"title\":\"no page\"}"));
        assertNull(router.linkOf(""));
        assertNull(router.linkOf(null));
    }
}
