/*
 * Tests the user settings screen against a local backend: it shows the cache size, clears the
 * cache, and signs out after asking for confirmation. signedIn stores an id and a session through
 * SettingsManager, so the screen opens as signed in. waitFor runs the main looper between checks
 * so that work posted from background threads can finish; UserSignInTest reuses it.
 */
package com.selsavex.zixun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.QOPENService;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.SettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.BackendServer;

/** User settings: the cache's size and clearing it, and signing out (with the server told). */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    private BackendServer backend;

    @Before
    public void signedIn() throws Exception {
        // Port 0 picks a free port; the fixture holds the server's replies for this screen.
        backend = BackendServer.start(0, new File("src/test/resources/zweb/settings.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
        UserManager.init(RuntimeEnvironment.getApplication());
        UserManager.clearUserInfo();
        // Written the way the login flow stores a session, which makes UserManager report a
        // signed-in user.
        SettingsManager.put("id", "7");
        SettingsManager.put("session_id", "s-zweb");
    }

    @After
    public void stop() throws Exception {
        UserManager.clearUserInfo();
        System.clearProperty(Backend.PROPERTY);
        // Signing out told the open platform's client of the session; it is made once per process.
        Field engine = QOPENService.class.getDeclaredField("engine");
        engine.setAccessible(true);
        // engine is static, so set is given a null target; clearing it makes the next test build a
        // client for its own backend.
        engine.set(null, null);
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, because background threads run in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling delivers results that background work has posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a timeout fails the test instead of passing
        // silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void theCacheIsClearedAndTheUserSignsOut() throws Exception {
        File cached = new File(AppSettings.getCacheDir(), "images/room.jpg");
        cached.getParentFile().mkdirs();
        // 3 × 512 × 1024 = 1,572,864 bytes, which is 1.5 × 1024 × 1024 and so shows as 1.50M.
        Files.write(cached.toPath(), new byte[3 * 512 * 1024]);
        UserSettingsActivity settings = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("1.50M", size.getText().toString());
        // The sign-out item is shown only because a session is stored.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_item_logout).getVisibility());

        settings.findViewById(R.id.layout_item_clean_cache).performClick();
        // The files go off the main thread; the size shows 0 a second later.
        waitFor(() -> {
            // idleFor advances the looper clock by 200 ms on each pass, so the delayed size update
            // runs without waiting a real second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !cached.exists() && "0M".equals(size.getText().toString());
        });

        // Signing out asks first; once agreed, the server is told and the session goes.
        settings.findViewById(R.id.layout_item_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Still signed in: nothing changes until the dialog is confirmed.
        assertTrue(UserManager.isLogin());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen closes once the server's answer has ended the session.
        waitFor(settings::isFinishing);
        assertFalse(UserManager.isLogin());
        // Signing out also empties the stored session id.
        assertEquals("", AppSettings.getSessionId());
    }
}
