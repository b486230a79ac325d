package com.selsavex.imagepick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.core.ui.CoreAbsActivity;
import com.selsavex.testing.ClosedScreens;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.VideoSelectEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class VideoPickTest {

    /** The device's media store with two videos: a 5 s clip and a 2 s clip. */
    public static class VideoStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1L, "/storage/emulated/0/DCIM/long.mp4", "long.mp4", 5000L, 1024L});
            cursor.addRow(new Object[]{2L, "/storage/emulated/0/DCIM/short.mp4", "short.mp4", 2000L, 512L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPickedVideoIsPreviewedAndReturnedAsAFile() throws Exception {
        // The thumbnails are drawee views; Fresco's native loader has no library folder here.
        if (!Fresco.hasBeenInitialized()) {
            SoLoader.setInTestMode();
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        Robolectric.setupContentProvider(VideoStore.class, MediaStore.AUTHORITY);
        Uri longClip = Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1");
        byte[] bytes = "the picked video".getBytes(StandardCharsets.UTF_8);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(longClip, new ByteArrayInputStream(bytes));

        VideoPickActivity picker = Robolectric.buildActivity(VideoPickActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        // A clip under 3 s is refused: a warning shows and no preview opens. (Taps less than a
        // second apart are dropped, so the clock moves on before each.)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.getChildAt(0).performClick();
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        VideoFileEntity picked = preview.getParcelableExtra("video");
        assertEquals(longClip.toString(), picked.getVideoUrl());
        assertEquals(5000L, picked.getVideoPlayTime());

        List<Object> events = new ArrayList<>();
        Disposable subscription = EventBus2.getInstance().toObservable().subscribe(events::add);
        VideoPreviewActivity previewActivity = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        TextView confirm = previewActivity.findViewById(R.id.right_text);
        assertEquals(picker.getString(com.quavavo.o2o.R.string.complete), confirm.getText().toString());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        subscription.dispose();

        assertTrue(previewActivity.isFinishing());
        assertEquals(1, events.size());
        VideoFileEntity returned = ((VideoSelectEvent) events.get(0)).getVideo();
        File file = new File(returned.getVideoUrl());
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        // The picker closes on the same event.
        assertTrue(picker.isFinishing());
    }

    /** A portrait screen on the picker's base. */
    public static class PortraitScreen extends AbsActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void aPortraitScreenIs360dpWideOnA1233PixelScreen() {
        DisplayMetrics metrics = Robolectric.buildActivity(PortraitScreen.class).setup().get().getResources().getDisplayMetrics();
        assertEquals(1233, metrics.widthPixels);
        assertEquals(360f, metrics.widthPixels / metrics.density, 0.5f);
    }

    /** A portrait screen on the core base, which the video picker builds on. */
    public static class PortraitCoreScreen extends CoreAbsActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void aClosedPortraitScreenIsReleased() throws Exception {
        ClosedScreens.assertReleasedWhenClosed(PortraitScreen.class, null);
        ClosedScreens.assertReleasedWhenClosed(PortraitCoreScreen.class, null);
    }
}
