package com.selsavex.zixun.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The post writer as the app draws it (real bitmaps): a post of mine opened for editing from my
 * forum, a picture added, and the post sent with its text and the uploaded picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WritePictureTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        TapGuards.reset();
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/a1/post.json");
        // The permission is granted on the application shadow, so checks for READ_EXTERNAL_STORAGE
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clear();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aPostWithTextAndAPictureIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyForumActivity forum = Robolectric.buildActivity(MyForumActivity.class).setup().get();
        settle();
        for (Fragment f : forum.getSupportFragmentManager().getFragments()) {
            // In the posts tab, the first row on screen is a post of the signed-in user, and its
            // edit control starts the writer.
            if (f instanceof MyForumTab1Fragment) {
                RecyclerView mine = f.requireView().findViewById(R.id.recycler_view);
                HomeStandIn.tap(mine.getChildAt(0).findViewById(R.id.tv_edit));
            }
        }
        NewWritePosterActivity writer = Robolectric.buildActivity(NewWritePosterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();

        // The picture the picker gives back.
        File picture = new File(app.getCacheDir(), "kitchen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // This writes a real 40×30 PNG. The quality value 100 has no effect for PNG, which is
            // lossless.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        writer.findViewById(R.id.image_view2).performClick();
        // The picker is never run. Its request intent is taken from the shadow so that the result
        // can be delivered straight back to the writer.
        Intent toPicker = shadowOf(writer).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(writer).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("urlList", picked));
        settle();
        // Sent: the picture's check, the picture's upload, then the post, by my posts' list.
        writer.mHeadeRightImg.performClick();
        // settle only moves the looper clock. The 100 ms real-time sleeps give background work,
        // such as the upload, time to finish before its results are posted and run, for up to half
        // a second in all.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            settle();
        }

        String sent = standIn.read("/posts-created").replaceAll("\\s", "");
        // The body is the assertion message, so a failure prints what was sent. The picture must
        // appear as the uploaded web address, not as the local cache path.
        assertTrue(sent, sent.contains("我家的开放式厨房") && sent.contains("橱柜做到了顶。")
                && sent.contains("https://img.example/p/kitchen.png") && sent.contains("\"community_new_id\":\"21\""));
    }

    @Test
    public void tappingTheSecondOfTwoPicturesOpensTheViewerOnIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewWritePosterActivity writer = Robolectric.buildActivity(NewWritePosterActivity.class,
                NewWritePosterActivity.createCommunityIntent(app, "21", "小户型改造", 5)).setup().get();
        settle();
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"kitchen", "hall"}) {
            File picture = new File(app.getCacheDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(picture.getPath());
        }
        writer.findViewById(R.id.image_view2).performClick();
        Intent toPicker = shadowOf(writer).getNextStartedActivityForResult().intent;
        shadowOf(writer).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("urlList", picked));
        settle();

        int hall = -1;
        for (int i = 0; i < writer.adapter.getData().size(); i++) {
            // The position is found by URL because adapter positions may not match the order of
            // the picked files. If the URL is not found, hall stays -1 and the lookup below
            // returns null.
            if (picked.get(1).equals(writer.adapter.getData().get(i).getUrl())) hall = i;
        }
        HomeStandIn.layout(writer.mRecycleView);
        writer.mRecycleView.getLayoutManager().findViewByPosition(hall).performClick();

        Intent toViewer = shadowOf(writer).getNextStartedActivityForResult().intent;
        // The viewer opens on page index 1, which counting from 0 is the second picture.
        assertEquals(1, toViewer.getIntExtra(ShowLargeImageActivity.EXTRA_PAGE_INDEX, -1));
    }

    @Test
    public void deletingTheLastOfTwoPicturesLeavesTheViewerOnTheOneLeft() {
        ArrayList<ImageEntity> pictures = new ArrayList<>();
        for (String name : new String[]{"kitchen", "hall"}) {
            ImageEntity picture = new ImageEntity();
            picture.setUrl("/sdcard/" + name + ".jpg");
            pictures.add(picture);
        }
        // as the writer opens its pictures: the list and the tapped one, here the last
        Intent intent = ShowLargeImageActivity.createListIntent(RuntimeEnvironment.getApplication(), pictures)
                .putExtra(ShowLargeImageActivity.EXTRA_PAGE_INDEX, 1);
        ShowLargeImageActivity viewer = Robolectric.buildActivity(ShowLargeImageActivity.class, intent).setup().get();
        settle();

        viewer.findViewById(R.id.trash).performClick();
        // DialogUtil.getDialog() is the confirmation the trash button opened, and its confirm
        // button carries out the delete.
        DialogUtil.getDialog().getConfirmButton().performClick();
        settle();

        // Deleting index 1 out of two leaves one picture, so the current index moves back to 0 and
        // the label reads 1 of 1.
        assertEquals(0, viewer.currentIndex);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.page_index)).getText().toString());
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedIsSelected() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = ImagePickActivity.createIntent(app, ImagePickActivity.buildParamsString(9));
        ActivityController<ImagePickActivity> first = Robolectric.buildActivity(ImagePickActivity.class, intent).setup();
        settle();
        first.get().takePhoto();
        // The photo path is saved before the picker is destroyed, so it can be compared after the
        // picker is recreated.
        String photo = first.get().cameraPhotoPath;
        // the system ends the app while the camera is in front, and brings the picker back for its result
        Bundle state = new Bundle();
        // The saved Bundle is the only link between the old picker and the new one.
        first.pause().stop().saveInstanceState(state).destroy();
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, intent).setup(state).get();
        settle();

        // The camera result carries no data Intent, so the new picker can only know the photo from
        // the path restored out of the saved state.
        picker.onActivityResult(ImagePickActivity.CAMERA_REQUEST_CODE, Activity.RESULT_OK, null);

        assertEquals("file://" + photo, picker.selectedImages.get(0).getUri());
    }

    /** The lists load when shown, a step a frame: the clock moves on 1.5 s. */
    private static void settle() {
        // Each step runs the work queued during the step before, so a load started by a frame
        // finishes in a later step.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
