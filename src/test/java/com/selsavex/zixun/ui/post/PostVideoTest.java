/*
 * Drives a local video from the player to the video-post writer and back into a preview player,
 * checking that the same file path travels through every hop. The test sets no backend. It builds
 * each activity from the intent the previous one started, which Robolectric records, so the extras
 * pass along unchanged. TapGuards is reset before each test.
 */
package com.selsavex.zixun.ui.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.post.video.VideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * A post's video on the player stand-in: a chosen video plays, "done" takes it to the video post
 * writer, whose preview plays it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PostVideoTest {

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        // TapGuards is static state, so it is reset before each test and a tap from an earlier
        // test cannot affect this one.
        TapGuards.reset();
    }

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aChosenVideoPlaysAndGoesToTheWriterWhosePreviewPlaysIt() {
        VideoFileEntity video = new VideoFileEntity();
        video.setVideoUrl("/sdcard/DCIM/kitchen.mp4");
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("video", video).putExtra("communityId", "21").putExtra("communityTitle", "小户型改造")
                .putExtra("extra_from_type", 5);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, choose).setup().get();
        assertEquals("/sdcard/DCIM/kitchen.mp4", player.videoUrl);
        // The started activity is read right after the click, with no idling, so the player has to
        // start the writer from within the click itself.
        player.mRightText.performClick();

        Intent toWriter = shadowOf(player).getNextStartedActivity();
        assertEquals(WritePostVideoActivity.class.getName(), toWriter.getComponent().getClassName());
        assertEquals("21", toWriter.getStringExtra("communityId"));
        // The writer is built from the exact recorded intent, so it receives the video along with
        // the community id.
        WritePostVideoActivity writer = Robolectric.buildActivity(WritePostVideoActivity.class, toWriter).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        writer.mImg.performClick();
        Intent preview = shadowOf(writer).getNextStartedActivity();
        VideoPlayActivity previewPlayer = Robolectric.buildActivity(VideoPlayActivity.class, preview).setup().get();
        // The preview player gets the same path back from the writer, which shows the video
        // survived both hops. No file has to exist at that path for this check.
        assertEquals("/sdcard/DCIM/kitchen.mp4", previewPlayer.videoUrl);
    }
}
