/*
 * Opens PlayBackTFActivity with the extras the camera list sends, then feeds it record-search
 * results and decoded frames through BridgeService and checks the file list, the day filter, the
 * shown date and time, and the paths for results that come late or never. A progress dialog shows
 * while the screen waits for results. The two tests that advance the main looper by 2500 ms let
 * that wait run out before any result arrives: one shows that results arriving afterwards are
 * still listed, the other that with none the no-video view shows.
 */
package com.selsavex.ipcamera.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selsavex.ipcamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayBackTFActivityTest {
    private static final String DID = "VSTC111111AAAAA";

    private static PlayBackTFActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayBackTFActivity.class);
        // camera_name and camera_user carry the same text; cameraid and camera_pwd carry the
        // values the camera list passes for playback.
        intent.putExtra("camera_name", "客厅");
        intent.putExtra("cameraid", DID);
        intent.putExtra("camera_pwd", "888888");
        intent.putExtra("camera_user", "客厅");
        return Robolectric.buildActivity(PlayBackTFActivity.class, intent).setup().get();
    }

    private static String text(PlayBackTFActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCardsRecordsAndPlaysTheFirst() {
        PlayBackTFActivity activity = open();
        assertEquals(true, activity.progressDialog.isShowing());
        BridgeService bridge = new BridgeService();

        // In each batch the fourth argument equals the number of results sent and the last is 1
        // only on the final one; after that final result the dialog closes and all three files are
        // listed.
        bridge.onRecordFileSearchResult(DID, "20240105120000_010.h264", 2097152, 3, 1, 0, 500, 0);
        bridge.onRecordFileSearchResult(DID, "20240105130000_010.h264", 1048576, 3, 1, 0, 500, 0);
        bridge.onRecordFileSearchResult(DID, "20240106080000_010.h264", 1048576, 3, 1, 0, 500, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(false, activity.progressDialog.isShowing());
        assertEquals(3, activity.adapter.getCount());
        // the first file reported starts playing and its start time is shown
        assertEquals("20240105120000_010.h264", activity.filePath);
        assertEquals("2024-01-05", text(activity, R.id.tv_date));
        assertEquals("12:00:00", text(activity, R.id.tv_time));

        // a frame of the file: its time is shown in the camera's zone
        bridge.onFrameData(new byte[64 * 48 * 3 / 2], 1, 64 * 48 * 3 / 2, 64, 48, 1704427230, 0, 0, 0.5f, 0f);
        ShadowLooper.idleMainLooper();
        assertEquals("12:00:30", text(activity, R.id.tv_time));
        // These frames leave vedioview GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.vedioview).getVisibility());
    }

    @Test
    public void aPickedDayShowsOnlyThatDaysRecords() {
        PlayBackTFActivity activity = open();
        BridgeService bridge = new BridgeService();
        bridge.onRecordFileSearchResult(DID, "20240105120000_010.h264", 2097152, 2, 1, 0, 500, 0);
        bridge.onRecordFileSearchResult(DID, "20240106080000_010.h264", 1048576, 2, 1, 0, 500, 1);
        ShadowLooper.idleMainLooper();

        // Months are zero-based here, as in Calendar, so 0 means the first month and day 6 is
        // picked; only the file whose name starts with that day stays listed and tv_date switches
        // to it.
        activity.dateSetListener.onDateSet(null, 2024, 0, 6);

        assertEquals(1, activity.adapter.getCount());
        assertEquals("20240106080000_010.h264", activity.adapter.getBean(0).getPath());
        assertEquals("2024-01-06", text(activity, R.id.tv_date));
    }

    @Test
    public void recordsArrivingAfterTheWaitAreListed() {
        PlayBackTFActivity activity = open();
        // Runs 2500 ms of main-looper time with no results, so the wait has run out before the
        // result below arrives.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        new BridgeService().onRecordFileSearchResult(DID, "20240105120000_010.h264", 2097152, 1, 1, 0, 500, 1);
        ShadowLooper.idleMainLooper();

        assertEquals(1, activity.adapter.getCount());
        // The late result still fills the list, and the list replaces the no-video view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_video).getVisibility());
    }

    @Test
    public void withoutRecordsShowsNoVideo() {
        PlayBackTFActivity activity = open();
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // With no result at all after the wait, only the no-video view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listview).getVisibility());
    }
}
