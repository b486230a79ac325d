package com.selsavex.zxpt.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.HostApp;
import com.selsavex.imagepick.ImagePickActivity;
import com.selsavex.zixun.DownloadTask;
import com.selsavex.zixun.LocalBroadcast;
import com.selsavex.zixun.PhotoPickerLauncher;
import com.selsavex.zxpt.user.jiaview.gridview.add_pic.AddPicGridView;
import com.selsavex.zixun.FileDownloader;
import com.selsavex.zixun.RequestManager;
import com.selsavex.zixun.SharedPrefManager;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.service.RequestService;
import com.selsavex.zxpt.user.service.UpgradeDownloadService;
import com.selsavex.zxpt.user.testing.ZxptServer;
import com.selsavex.zxpt.user.ui.activity.BaseActivity;
import com.selsavex.zxpt.user.ui.activity.FragmentHostActivity;
import com.selsavex.zxpt.user.ui.activity.construction.ConstructionActivity;
import com.selsavex.zxpt.user.ui.activity.my.CropPicActivity;
import com.selsavex.zxpt.user.ui.activity.new_home.GdLiveVideoActivity;
import com.selsavex.zxpt.user.ui.activity.new_home.NewHomeActivity;
import com.selsavex.zxpt.user.ui.adapter.BaseRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.PhotoGridAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsavex.zxpt.user.ui.fragment.construction.ConstructionFocusFragment;
import com.selsavex.zxpt.user.ui.fragment.safeguard.SafeguardDetailsFragment;
import com.selsavex.zxpt.user.ui.fragment.short_video.ShortVideoPlayFragment;
import com.selsavex.zxpt.user.ui.view.construction.ConstructionFocusEmptyView;
import com.selsavex.zixun.ToastUtils3;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The decoration service's site screens: live video, followed processes, safeguard, pictures, videos, downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SiteScreensTest {

    private static ZxptServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ZxptServer.get();
    }

    @Before
    public void enableClicks() throws Exception {
        ZxptServer.enableClicks();
    }

    private static FragmentHostActivity host(Class<? extends com.selsavex.zxpt.user.ui.fragment.BaseFragment> fragment, Intent extras) {
        Intent intent = FragmentHostActivity.getCallingIntent(RuntimeEnvironment.getApplication(), fragment, "");
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    @Test
    public void theSiteCameraOpensFromTheStagePageAndAsksForItsStream() throws Exception {
        SharedPrefManager.getInstance().putBoolean(SharedPreferenceKey.PREF_IS_LOGIN, true);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class,
                NewHomeActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c9", "幸福里9号楼", "s-1")).setup().get();
        ZxptServer.waitFor(() -> home.findViewById(R.id.iv_gdlive) != null
                && home.findViewById(R.id.iv_gdlive).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.iv_gdlive).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(GdLiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("SN-9", live.getStringExtra("intent.extra.SERIAL_NUMBER"));

        GdLiveVideoActivity activity = Robolectric.buildActivity(GdLiveVideoActivity.class, live).setup().get();
        ZxptServer.waitFor(() -> "serial_number=SN-9".equals(server.queries.get("/zxpt/live/url")));
        activity.findViewById(R.id.cl_view_progress).performClick();
        Intent progress = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConstructionActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals("c9", progress.getStringExtra("intent.extra.CUSTOMER_ID"));
    }

    @Test
    public void followedProcessesAreListedUnderTheBannerAndNoneShowsTheEmptyView() throws Exception {
        FragmentHostActivity activity = host(ConstructionFocusFragment.class, null);
        UltimateRecyclerView view = activity.findViewById(R.id.recycler_view);
        ZxptServer.waitFor(() -> view.getAdapter() != null && ((BaseRVAdapter) view.getAdapter()).getAdapterCount() == 2);
        RecyclerView list = view.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("水电阶段 · 防水", ((TextView) first.findViewById(R.id.tv_stage)).getText().toString());
        assertEquals("防水涂刷", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_finished_date).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_focus_empty) == null);

        server.answer("/zxpt/construction/follows", "[]");
        try {
            FragmentHostActivity empty = host(ConstructionFocusFragment.class, null);
            ZxptServer.waitFor(() -> empty.findViewById(R.id.tv_focus_empty) != null);
            assertTrue(empty.findViewById(R.id.tv_focus_empty).getParent() instanceof ConstructionFocusEmptyView);
        } finally {
            server.answer("/zxpt/construction/follows", null);
        }
    }

    @Test
    public void theSafeguardIsBoundToTheUsersPhone() throws Exception {
        SharedPrefManager.getInstance().putString(SharedPreferenceKey.PREF_USER_PHONE, "13800000000");
        FragmentHostActivity activity = host(SafeguardDetailsFragment.class, null);
        ZxptServer.waitFor(() -> activity.findViewById(R.id.layout_unbind) != null
                && activity.findViewById(R.id.layout_unbind).getVisibility() == View.VISIBLE);
        assertEquals("保障编号：BX-2026-001", ((TextView) activity.findViewById(R.id.tv_safeguard_code)).getText().toString());

        activity.findViewById(R.id.tv_bind_safeguard).performClick();
        ZxptServer.waitFor(() -> activity.findViewById(R.id.layout_bind).getVisibility() == View.VISIBLE);
        assertTrue(server.posted.get("/zxpt/insurance/bind").contains("13800000000"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_unbind).getVisibility());
        assertEquals("已绑定手机：13800000000", ((TextView) activity.findViewById(R.id.tv_bind_phone)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_expiry_date)).getText().toString().startsWith("有效期至 2100-01-0"));
    }

    @Test
    @Config(application = HostApp.class)
    public void aCroppedPictureIsSavedAndHandedBack() throws Exception {
        File source = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropPicActivity activity = Robolectric.buildActivity(CropPicActivity.class, CropPicActivity.getCallingIntent(
                RuntimeEnvironment.getApplication(), "裁剪头像", source.getPath(), true)).setup().get();
        activity.findViewById(R.id.iv_toolbar_right).performClick();
        ZxptServer.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File cropped = new File(shadowOf(activity).getResultIntent().getStringExtra("intent.extra.FILE_PATH"));
        assertTrue(cropped.length() > 0);

        CropPicActivity noFile = Robolectric.buildActivity(CropPicActivity.class, CropPicActivity.getCallingIntent(
                RuntimeEnvironment.getApplication(), "裁剪头像", "", true)).setup().get();
        assertTrue(noFile.isFinishing());
    }

    @Test
    public void theShortVideoIsSavedToTheMoviesFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent extras = new Intent().putExtra("intent.extra.SHORT_VIDEO_PATH",
                System.getProperty("o2o.backend") + "/upgrade/zxpt-2.0.apk");
        FragmentHostActivity activity = host(ShortVideoPlayFragment.class, extras);
        activity.findViewById(R.id.iv_download).performClick();
        assertFalse(activity.findViewById(R.id.iv_download).isEnabled());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "zxpt-2.0.apk");
        ZxptServer.waitFor(() -> activity.findViewById(R.id.iv_download).getVisibility() == View.GONE);
        assertEquals("APK-2.0", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertEquals("视频保存至：" + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpgradeDownloadReachesItsFileAndTheInstaller() throws Exception {
        UpgradeDownloadService service = Robolectric.buildService(UpgradeDownloadService.class).create().get();
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upgrade.apk");
        DownloadTask task = FileDownloader.getInstance().create(System.getProperty("o2o.backend") + "/upgrade/zxpt-2.0.apk");
        task.setPath(target.getPath());
        task.setListener(service);
        task.start();
        ZxptServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.fromFile(target), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("APK-2.0", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));

        DownloadTask missing = FileDownloader.getInstance().create(System.getProperty("o2o.backend") + "/upgrade/none.apk");
        missing.setPath(new File(target.getParent(), "none.apk").getPath());
        missing.setListener(service);
        missing.start();
        ZxptServer.waitFor(() -> missing.getStatus() == DownloadTask.ERROR);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
    }

    @Test
    public void theRequestServiceRunsTheHandlerOfItsAction() {
        ArrayList<Integer> handled = new ArrayList<>();
        RequestManager.getInstance().register(7, data -> handled.add(data.getAction()));
        Intent intent = RequestService.newRequestIntent(7);
        RequestService service = Robolectric.buildService(RequestService.class, intent).create().get();
        service.onHandleIntent(intent);
        assertEquals(Arrays.asList(7), handled);
    }

    @Test
    public void thePhotoGridShowsAtMostNineAndPreviewsTheTappedOne() {
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            photos.add("https://img.example/p" + i + ".jpg");
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        PhotoGridAdapter adapter = new PhotoGridAdapter(activity, photos);
        assertEquals(9, adapter.getCount());
        assertEquals(0, new PhotoGridAdapter(activity, new ArrayList<>()).getCount());

        GridView grid = new GridView(activity);
        adapter.getView(4, null, grid).findViewById(R.id.iv_photo).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("https://img.example/p4.jpg"), preview.getData());
    }

    @Test
    public void picturesPickedForAFormFillItsGridUpToTheMostItTakes() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.setupActivity(androidx.fragment.app.FragmentActivity.class);
        AddPicGridView grid = new AddPicGridView(activity);
        grid.setMaxCount(3);
        grid.setAddViewRes(R.drawable.cp_add_picture);
        grid.adapter.getView(0, null, grid.gridView).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getStringExtra("open_params_key").contains("3"));

        picked("/sdcard/a.jpg", "/sdcard/b.jpg");
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"), grid.getSelectedData());
        assertTrue(grid.hasAddButton());
        picked("/sdcard/c.jpg");
        assertEquals(3, grid.adapter.getCount());
        assertFalse(grid.hasAddButton());

        grid.adapter.getView(0, null, grid.gridView).findViewById(R.id.iv_delete).performClick();
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"), grid.getSelectedData());
        assertTrue(grid.adapter.getItem(2).isPlaceholder());
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedIsSelected() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = ImagePickActivity.createIntent(RuntimeEnvironment.getApplication(), ImagePickActivity.createOpenParams(1));
        ActivityController<ImagePickActivity> first = Robolectric.buildActivity(ImagePickActivity.class, intent).setup();
        first.get().takePhoto();
        String photo = first.get().photoPath;
        // the system ends the app while the camera is in front, and brings the picker back for its result
        Bundle state = new Bundle();
        first.pause().stop().saveInstanceState(state).destroy();
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, intent).setup(state).get();

        picker.onActivityResult(9878, Activity.RESULT_OK, null);

        assertEquals(1, picker.selectedImages.size());
        assertEquals("file://" + photo, picker.selectedImages.get(0).getUri());
        assertTrue(picker.rightText.isEnabled());
    }

    /** A screen of the service whose receiver counts the broadcasts it gets. */
    public static class CountingActivity extends BaseActivity {
        int received;

        @Override
        public int getLayoutViewId() {
            return R.layout.activity_common;
        }

        @Override
        public void initView() {
        }

        @Override
        public BroadcastReceiver createBroadcastReceiver() {
            return new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    received++;
                }
            };
        }

        @Override
        public String[] createLocalBroadcastReceiverActions() {
            return new String[]{"test.COUNT"};
        }
    }

    @Test
    public void aScreenLeftAndReturnedToGetsEachBroadcastOnce() {
        ActivityController<CountingActivity> screen = Robolectric.buildActivity(CountingActivity.class).setup();
        screen.pause().stop().start().resume();

        LocalBroadcast.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("test.COUNT"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(1, screen.get().received);
    }

    private static void picked(String... paths) {
        LocalBroadcast.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent(PhotoPickerLauncher.ACTION_SUCCESS)
                .putStringArrayListExtra(PhotoPickerLauncher.EXTRA_RESULT, new ArrayList<>(Arrays.asList(paths))));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
