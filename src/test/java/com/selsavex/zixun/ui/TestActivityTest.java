package com.selsavex.zixun.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.NotificationManager;

import com.quavavo.o2o.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** The lab's test screen: its expand button posts the test notification (on the brands it is for), its add button doesn't. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theExpandButtonPostsTheTestNotification() {
        ShadowBuild.setBrand("xiaomi");
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();
        NotificationManager notifications = page.getSystemService(NotificationManager.class);

        page.findViewById(R.id.add_btn).performClick();
        assertNull(notifications.getNotificationChannel("dalderix_channel"));
        page.findViewById(R.id.expand_btn).performClick();
        assertNotNull(notifications.getNotificationChannel("dalderix_channel"));
    }
}
