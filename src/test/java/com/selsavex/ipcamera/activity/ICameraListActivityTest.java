/*
 * Drives ICameraListActivity under Robolectric with camera lists passed in the "userlist" extra,
 * then feeds BridgeService callbacks the way the camera SDK would and checks the rows, the screens
 * started and the files written. Every test builds its cameras with camera, opens the screen with
 * open and reads rows with row. Status callbacks reach the screen through the main looper, so each
 * one is followed by ShadowLooper.idleMainLooper before any row is read. The BridgeService objects
 * are only constructed and called, never started, and the assertions still see their effect on the
 * open activity.
 */
package com.selsavex.ipcamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ICameraListActivityTest {

    /**
     * All cameras share the same name and password, so only the did and the address tell them
     * apart; the password comes back in the playback extras.
     */
    private static UserBean camera(String did, String address) {
        UserBean bean = new UserBean();
        bean.setDid(did);
        bean.setName("admin");
        bean.setPwd("888888");
        bean.setAddress(address);
        return bean;
    }

    /**
     * Copies the varargs into an ArrayList so the extra is a Serializable list; with no arguments
     * the list is empty, which the empty-screen test relies on. setup() runs create, start and
     * resume, so the returned activity has its views inflated and bound.
     */
    private static ICameraListActivity open(UserBean... cameras) {
        ArrayList<UserBean> list = new ArrayList<>();
        for (UserBean camera : cameras) {
            list.add(camera);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ICameraListActivity.class);
        intent.putExtra("userlist", list);
        ActivityController<ICameraListActivity> controller = Robolectric.buildActivity(ICameraListActivity.class, intent).setup();
        return controller.get();
    }

    private static View row(ICameraListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rcy);
        // Robolectric leaves views unmeasured, so without this measure and layout no view holder
        // exists and findViewHolderForAdapterPosition returns null. The 1080 by 4000 size is large
        // enough for both rows, and laying out again on each call picks up changes the adapter was
        // notified of.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheCamerasAndShowsTheStateTheSdkReports() {
        // The first row's tv_name shows the address "一楼", not the bean's name "admin".
        ICameraListActivity activity = open(camera("VSTC111111AAAAA", "一楼"), camera("VSTC222222BBBBB", "二楼"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rcy).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_empty).getVisibility());
        assertEquals("一楼", ((TextView) row(activity, 0).findViewById(R.id.tv_name)).getText().toString());
        // Before any callback every row shows the offline text.
        assertEquals("离线", ((TextView) row(activity, 1).findViewById(R.id.tv_state)).getText().toString());

        // the SDK reports the second camera online through the bridge service
        new BridgeService().onCallBackMessage("VSTC222222BBBBB", "", 0, 2);
        ShadowLooper.idleMainLooper();

        assertEquals("在线", ((TextView) row(activity, 1).findViewById(R.id.tv_state)).getText().toString());
        assertEquals("离线", ((TextView) row(activity, 0).findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void withoutCamerasShowsTheEmptyScreen() {
        ICameraListActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rcy).getVisibility());
    }

    @Test
    public void rowActionsOpenLiveViewSnapshotsAndPlaybackOfAnOnlineCamera() {
        ICameraListActivity activity = open(camera("VSTC111111AAAAA", "一楼"));
        // offline: the live view is not opened
        row(activity, 0).findViewById(R.id.cl01).performClick();
        // While the camera is offline a tap on cl01 starts nothing, so getNextStartedActivity
        // returns null.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        new BridgeService().onCallBackMessage("VSTC111111AAAAA", "", 0, 2);
        ShadowLooper.idleMainLooper();
        row(activity, 0).findViewById(R.id.cl01).performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), live.getComponent().getClassName());
        // The live view receives the whole UserBean under "userbean", not just its did.
        assertEquals("VSTC111111AAAAA", ((UserBean) live.getSerializableExtra("userbean")).getDid());

        row(activity, 0).findViewById(R.id.cl02).performClick();
        assertEquals(SnapshotActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        row(activity, 0).findViewById(R.id.cl03).performClick();
        Intent playback = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBackTFActivity.class.getName(), playback.getComponent().getClassName());
        // Playback gets the did and the password as separate string extras.
        assertEquals("VSTC111111AAAAA", playback.getStringExtra("cameraid"));
        assertEquals("888888", playback.getStringExtra("camera_pwd"));
    }

    @Test
    public void aCameraAddedByVuidTakesTheDidItConnectsWith() {
        ICameraListActivity activity = open(camera("VE0005622QHOW", "一楼"), camera("VSTC222222BBBBB", "二楼"));

        // Here the first argument is a did no row holds and the second is the first row's did. The
        // row whose did equals that second value is rewritten: it takes the reported did, keeps
        // the old value as its vuid and turns online, while the second row stays offline.
        new BridgeService().onCallBackMessage("VSTC333333CCCCC", "VE0005622QHOW", 0, 2);
        ShadowLooper.idleMainLooper();

        // userList is read directly; the test depends on it being package-visible.
        UserBean bean = activity.userList.get(0);
        assertEquals("VSTC333333CCCCC", bean.getDid());
        assertEquals("VE0005622QHOW", bean.getVuid());
        assertEquals("在线", bean.getState());
        assertEquals("离线", ((TextView) row(activity, 1).findViewById(R.id.tv_state)).getText().toString());
        // playback addresses the camera by its vuid
        row(activity, 0).findViewById(R.id.cl03).performClick();
        // Although the row's did was replaced, playback is addressed by the vuid it kept.
        assertEquals("VE0005622QHOW", shadowOf(activity).getNextStartedActivity().getStringExtra("cameraid"));
    }

    @Test
    public void aSnapshotFromTheCameraIsSavedAsItsPreviewFile() {
        open(camera("VSTC111111AAAAA", "一楼"), camera("VSTC222222BBBBB", "二楼"));
        // A real 8 by 6 JPEG, so the bytes handed over are a decodable image and the length
        // argument matches them.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);

        new BridgeService().onImageReceived("VSTC222222BBBBB", jpeg.toByteArray(), jpeg.size());

        // The preview lands under external storage at did/did.jpg for the camera named in the
        // callback; only a non-empty file is checked.
        File preview = new File(Environment.getExternalStorageDirectory(), "VSTC222222BBBBB/VSTC222222BBBBB.jpg");
        assertTrue(preview.length() > 0);
    }

    @Test
    public void theAddressPanelFiltersTheList() {
        ICameraListActivity activity = open(camera("VSTC111111AAAAA", "一楼"), camera("VSTC222222BBBBB", "二楼"));
        new BridgeService().onCallBackMessage("VSTC111111AAAAA", "", 0, 2);
        ShadowLooper.idleMainLooper();

        // The title's right button opens the address popup; two cameras with two different
        // addresses give two entries.
        activity.findViewById(R.id.cl_title_right).performClick();
        assertTrue(activity.popupWindow.isShowing());
        assertEquals(2, activity.listView.getAdapter().getCount());
        // Picks position 1, the second address. The list then holds only the camera at that
        // address, although that camera is offline and the other one online, and the cover view is
        // hidden again.
        activity.listView.performItemClick(null, 1, 1);

        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("二楼", activity.adapter.users.get(0).getAddress());
        assertEquals(View.GONE, activity.findViewById(R.id.view_cover).getVisibility());
    }
}
