/*
 * Each case builds OpenClickActivity with the message text as its intent data, asserts that it
 * finishes itself, and returns the next activity it started. A message whose extras name a
 * target_page opens WebActivity with from=push added. Extras without a page open the launcher
 * intent. A message with no extras, or one that is not JSON, opens SplashActivity.
 */
package com.selsavex.zixun.util.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped notification of a vendor channel opens its message's link (a web address in the web page), or the app's start without one. */
@RunWith(RobolectricTestRunner.class)
public class OpenClickActivityTest {

    private static Intent opened(String message) {
        OpenClickActivity screen = Robolectric.buildActivity(OpenClickActivity.class,
                new Intent().setData(Uri.parse(message))).setup().get();
        // The screen hands off and finishes in the same setup, so it must already be finishing.
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aMessageWithALinkOpensTheLinkMarkedFromPush() {
        Intent started = opened("{\"msg_id\":\"m1\",\"rom_type\":2,\"n_title\":\"New\","
                + "\"n_extras\":{\"target_page\":\"https://m.example/zx/1\"}}");
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The link had no query, so from=push is added after "?".
        assertEquals("https://m.example/zx/1?from=push", started.getStringExtra("web_url"));
    }

    @Test
    public void aMessageWithoutALinkOpensTheAppsStart() {
        assertEquals(SplashActivity.class.getName(),
                opened("{\"msg_id\":\"m2\",\"n_title\":\"Hello\"}").getComponent().getClassName());
        // Extras without a page open the app's launcher; a message that is no JSON, the start.
        Intent launcher = opened("{\"msg_id\":\"m3\",\"n_extras\":{\"title\":\"no page\"}}");
        assertTrue(launcher.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(SplashActivity.class.getName(), opened("not json").getComponent().getClassName());
    }
}
