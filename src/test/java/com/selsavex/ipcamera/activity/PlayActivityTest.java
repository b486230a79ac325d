/*
 * Opens PlayActivity for one camera, passed as the "userbean" extra, and plays the SDK's side
 * through BridgeService callbacks: video frames, camera parameters, volume and light status. The
 * tests then check the drawn video, the toolbars, the seek bars and buttons, and the flags and
 * files the snapshot, record, voice and talk buttons leave. PlayActivity.map is static and
 * outlives each activity, so the @Before method empties it. Callbacks reach the screen through the
 * main looper, so each batch is followed by idleMainLooper before asserting.
 */
package com.selsavex.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayActivityTest {
    /**
     * Used both as the intent's camera and as the key and folder name the assertions look for.
     */
    private static final String DID = "VSTC111111AAAAA";

    @Before
    public void clearQualityMemory() {
        // map is static; without clearing it, an entry left by an earlier test would make the
        // containsKey check pass whether or not this test's frame added it.
        PlayActivity.map.clear();
    }

    private static PlayActivity open() {
        UserBean camera = new UserBean();
        camera.setDid(DID);
        camera.setName("客厅");
        camera.setPwd("888888");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class);
        intent.putExtra("userbean", camera);
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    /**
     * A real 64 by 48 JPEG at quality 90, so the screen can decode it into the drawable that the
     * assertions expect.
     */
    private static byte[] jpegFrame() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    @Test
    public void showsTheFramesTheCameraSends() {
        PlayActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressLayout).getVisibility());

        byte[] frame = jpegFrame();
        // The same call, with 2 as the second argument, is how every test here gets the video
        // running before it goes on.
        new BridgeService().onVideoFrame(frame, 2, frame.length, 0, 0);
        ShadowLooper.idleMainLooper();

        // The progress layout becomes INVISIBLE, not GONE, once a frame has been drawn.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressLayout).getVisibility());
        ImageView video = activity.findViewById(R.id.vedioview);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertNotNull(video.getDrawable());
        assertTrue(activity.bRendering);
        // After the first frame the map holds an entry for this did with a "qvga" key.
        assertTrue(PlayActivity.map.get(DID).containsKey("qvga"));
    }

    @Test
    public void aTapOnTheVideoTogglesTheToolbars() {
        PlayActivity activity = open();
        byte[] frame = jpegFrame();
        new BridgeService().onVideoFrame(frame, 2, frame.length, 0, 0);
        ShadowLooper.idleMainLooper();
        // The toolbars start hidden once video is showing.
        assertFalse(activity.topBar);

        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms and about 2 px apart share one down time, so the view sees a single
        // tap rather than a drag, and that tap shows the toolbars.
        activity.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300f, 400f, 0));
        activity.mSurfaceView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 302f, 401f, 0));

        assertTrue(activity.topBar);
        assertEquals(View.VISIBLE, activity.topBgLayout.getVisibility());
    }

    @Test
    public void showsTheCamerasReportedSettings() {
        PlayActivity activity = open();
        BridgeService bridge = new BridgeService();

        // Together with the calls below, this sets viewMode to 1, the two flip flags, and 100 and
        // 120 on the first two seek bars.
        bridge.onCameraParams(DID, 1, 100, 120, 0, 0, 3, 0);
        // The volume status is a string of key=value pairs ended by semicolons: involume sets
        // seekbar3 to 12 and outvolume sets seekbar4 to 20, and the MainStreamWidth pair is passed
        // along as well.
        bridge.onVolumeStatus("involume=12;outvolume=20;MainStreamWidth=1280;");
        bridge.onCameraLightStatus(DID, "", "", "1", "0");
        ShadowLooper.idleMainLooper();

        assertEquals(1, activity.viewMode);
        assertTrue(activity.vPressed && activity.hPressed);
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.seekbar1)).getProgress());
        assertEquals(120, ((SeekBar) activity.findViewById(R.id.seekbar2)).getProgress());
        assertEquals(12, ((SeekBar) activity.findViewById(R.id.seekbar3)).getProgress());
        assertEquals(20, ((SeekBar) activity.findViewById(R.id.seekbar4)).getProgress());
        // The buttons are checked by the drawable resource their background was created from, not
        // by the state strings passed above.
        assertEquals(R.drawable.camera_light_btn_off, shadowOf(activity.lightButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.camera_siren_btn_on, shadowOf(activity.sirenButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void takesASnapshotIntoTheCamerasFolder() throws Exception {
        // The snapshot needs mounted external storage and the CAMERA permission before it is
        // written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PlayActivity activity = open();
        byte[] frame = jpegFrame();
        new BridgeService().onVideoFrame(frame, 2, frame.length, 0, 0);
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.cl_b4).performClick();

        // Snapshots go into a folder per camera under ipcamerademo/takepic.
        File folder = new File(Environment.getExternalStorageDirectory(), "ipcamerademo/takepic/" + DID);
        // The picture is written on a worker thread: wait until it is there and has its bytes.
        for (int i = 0; i < 250 && (folder.listFiles() == null || folder.listFiles().length == 0
                || folder.listFiles()[0].length() == 0); i++) {
            Thread.sleep(20);
        }
        File[] shots = folder.listFiles();
        assertNotNull(shots);
        // The first snapshot's name ends in "_1.jpg".
        assertTrue(shots[0].getName().endsWith("_1.jpg"));
        assertTrue(shots[0].length() > 0);
    }

    @Test
    public void recordsVideoOnlyWithTheCameraPermission() {
        PlayActivity activity = open();
        // Without the CAMERA permission the record button leaves recording off.
        activity.findViewById(R.id.cl_b1).performClick();
        assertFalse(activity.recording);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.cl_b1).performClick();
        assertTrue(activity.recording);
        // The recording file's path starts with takepic/DID_, so it sits beside the camera's
        // snapshot folder rather than inside it.
        assertTrue(activity.recordFile.getPath().contains("ipcamerademo/takepic/" + DID + "_"));

        // A second click with the permission stops the recording.
        activity.findViewById(R.id.cl_b1).performClick();
        assertFalse(activity.recording);
    }

    @Test
    public void voiceAndTalkExcludeEachOther() {
        PlayActivity activity = open();
        // Turning voice on starts the audio player.
        activity.findViewById(R.id.iv_jingying).performClick();
        assertTrue(activity.voiceFlag);
        assertTrue(activity.audioPlayer.isAudioPlaying());

        // Starting talk turns voice off and stops the player, so the two never run together;
        // stopTalk then ends the talk session this test began.
        activity.toggleTalk();
        assertFalse(activity.voiceFlag);
        assertFalse(activity.audioPlayer.isAudioPlaying());
        assertTrue(activity.talkAudioOn);
        activity.stopTalk();
    }
}
