/*
 * Writes small JPEG snapshots into a camera's takepic folder, opens SnapshotActivity for that
 * camera and checks that they are grouped by the day their names begin with. It also checks that a
 * tapped snapshot opens IcPhotoViewActivity with its day's list and position, and that the viewer
 * starts at that position and closes on back. open waits for the screen's load by polling the main
 * looper until either a group or the empty layout appears.
 */
package com.selsavex.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.bean.SnapShotBean;
import com.selsavex.ipcamera.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnapshotActivityTest {
    private static final String DID = "VSTC111111AAAAA";

    /**
     * Creates the folder if needed and writes an 8 by 6 JPEG. Names begin with the day, then the
     * time and an index, and the grouping goes by that day.
     */
    private static void saveShot(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "ipcamerademo/takepic/" + DID);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static SnapshotActivity open() throws Exception {
        UserBean camera = new UserBean();
        camera.setDid(DID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapshotActivity.class);
        intent.putExtra("userbean", camera);
        SnapshotActivity activity = Robolectric.buildActivity(SnapshotActivity.class, intent).setup().get();
        // At most 100 rounds of about 20 ms: each round runs pending main-looper tasks and stops
        // once groups or the empty layout show. If neither appears it returns anyway and the
        // test's assertions fail.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (activity.expandAdapter.getGroupCount() > 0 || activity.emptyLayout.getVisibility() == View.VISIBLE) {
                break;
            }
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void groupsTheCamerasSnapshotsByDayAndOpensOne() throws Exception {
        saveShot("2024-01-05_10_00_00_1.jpg");
        saveShot("2024-01-05_11_00_00_2.jpg");
        saveShot("2024-01-06_09_00_00_3.jpg");
        SnapshotActivity activity = open();

        assertEquals(2, activity.expandAdapter.getGroupCount());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
        // Group order is not assumed, so the index of the day with two shots is found by its date.
        int shotsOf5th = activity.dateGroups.get(0).getDate().equals("2024-01-05") ? 0 : 1;
        assertEquals(2, activity.expandAdapter.getChildrenCount(shotsOf5th));
        // The first group is expanded whichever day it holds.
        assertEquals(true, activity.listView.isGroupExpanded(0));

        // Builds the second child of that day's group directly through the adapter and taps it.
        View child = activity.expandAdapter.getChildView(shotsOf5th, 1, false, null, activity.listView);
        child.performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(IcPhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The position is within the day's group, and the list holds only that day's two shots,
        // not the third from the other day.
        assertEquals(1, viewer.getIntExtra("currentPosition", -1));
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("list")).size());
    }

    @Test
    public void withoutSnapshotsShowsTheEmptyScreen() throws Exception {
        SnapshotActivity activity = open();
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }

    @Test
    public void theViewerOpensAtTheTappedSnapshot() throws Exception {
        saveShot("2024-01-05_10_00_00_1.jpg");
        saveShot("2024-01-05_11_00_00_2.jpg");
        // The viewer is fed its list directly from the files' paths, without going through
        // SnapshotActivity.
        ArrayList<SnapShotBean> shots = new ArrayList<>();
        for (String name : new String[]{"2024-01-05_10_00_00_1.jpg", "2024-01-05_11_00_00_2.jpg"}) {
            SnapShotBean bean = new SnapShotBean();
            bean.setImgUrl(new File(Environment.getExternalStorageDirectory(), "ipcamerademo/takepic/" + DID + "/" + name).getPath());
            shots.add(bean);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IcPhotoViewActivity.class);
        intent.putExtra("currentPosition", 1);
        intent.putExtra("list", shots);
        IcPhotoViewActivity viewer = Robolectric.buildActivity(IcPhotoViewActivity.class, intent).setup().get();

        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // With a non-empty list the viewer's empty view is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.cl_empty).getVisibility());

        viewer.findViewById(R.id.iv_back).performClick();
        assertEquals(true, viewer.isFinishing());
    }
}
