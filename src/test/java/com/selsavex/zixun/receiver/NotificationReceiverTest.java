/*
 * Calls NotificationReceiver.onReceive directly with a tapped push's extras, without sending a
 * broadcast, and checks the activity it starts. The push's link must reach the main activity as
 * the same extra_url, and the intent must carry FLAG_ACTIVITY_NEW_TASK.
 */
package com.selsavex.zixun.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void aTappedPushStartsTheAppWithItsLinkWhenNoScreenIsShowing() {
        Application app = RuntimeEnvironment.getApplication();
        // The push id and channel are passed in but are not checked.
        Intent tapped = new Intent(app, NotificationReceiver.class)
                .putExtra("extra_url", "https://m.example.test/topic/12")
                .putExtra("push_id", "p1")
                .putExtra("push_channel", "getui");

        new NotificationReceiver().onReceive(app, tapped);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.quavavo.o2o.MainActivity", started.getComponent().getClassName());
        assertEquals("https://m.example.test/topic/12", started.getStringExtra("extra_url"));
        // Masking with the flag checks that it is set, whatever other flags the receiver adds.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
