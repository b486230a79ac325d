/*
 * Follows a gallery tags link through GalleryHandler into GalleryActivity, against a backend
 * loaded from older.json, and checks the retry page that appears when a category's pictures fail
 * to load. The main looper is paused, so the test sleeps and idles it by hand while it waits; the
 * server is stopped after each test.
 */
package com.quavavo.o2o;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.controller.GalleryHandler;
import com.quavavo.o2o.ui.imgs.TuKu.view.impl.GalleryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import backend.BackendServer;

/** The older gallery's own pages, opened from a gallery link, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OlderGalleryPagesTest {
    private BackendServer server;

    @After
    public void stop() {
        OlderBackend.stop(server);
    }

    @Test
    public void aCategoryWhosePicturesFailToLoadShowsItsRetryPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = OlderBackend.start(app, "src/test/resources/f/older.json");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // handUrl starts the gallery from the source activity; the intent it records is then used
        // to build GalleryActivity itself.
        new GalleryHandler().handUrl(page, Uri.parse("http://h5.mobile.example/tuku/tags-11"), null);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // Polls up to 30 rounds, each a 50 ms sleep and 100 ms of looper time, until the retry
        // layout exists in the view tree.
        for (int i = 0; i < 30 && gallery.findViewById(R.id.layout_notefound) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Once the layout exists it must also be visible and carry the retry text.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.layout_notefound).getVisibility());
        assertEquals("小狸跑的太慢了，加载图片失败。\n点击加载图片", ((TextView) gallery.findViewById(R.id.notFoundMassage)).getText().toString());
    }
}
