package com.selsavex.testing;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.compat.Compatibility;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * Screens closed where the system keeps the component callbacks that a screen registers on the
 * application, as a device does for this app (it targets API 28) and as any device below
 * Android 13 does.
 */
public final class ClosedScreens {
    /** Activity's change that keeps them on the screen instead; Robolectric turns every change on. */
    private static final long OVERRIDABLE_COMPONENT_CALLBACKS = 193247900L;

    private ClosedScreens() {
    }

    /** Opens the screen, closes it, and asks that nothing holds it afterwards. */
    public static void assertReleasedWhenClosed(Class<? extends Activity> screen, Intent intent) throws InterruptedException {
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.emptySet(),
                Collections.singleton(OVERRIDABLE_COMPONENT_CALLBACKS)));
        try {
            WeakReference<Activity> closed = new WeakReference<>(
                    Robolectric.buildActivity(screen, intent).setup().pause().stop().destroy().get());
            for (int i = 0; i < 20 && closed.get() != null; i++) {
                // the main looper runs on after a screen closes, as a device's does: a result that
                // arrived late (an image load's callback) holds the screen only until it has run
                shadowOf(Looper.getMainLooper()).idle();
                System.gc();
                Thread.sleep(50);
            }
            assertNull(screen.getSimpleName() + " is still held after it closed", closed.get());
        } finally {
            Compatibility.clearOverrides();
        }
    }
}
