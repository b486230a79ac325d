package com.selsavex.zixun.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A new diary's first note, opened as the diary's 下一步 opens it: 发布 shows and stays disabled
 * until there is text; a stage picked and text typed, it publishes the note to the diary.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryEditTest {

    private ServicesStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = ServicesStandIn.start();
        // a dialog that an earlier test class left showing belongs to a main looper that is gone
        Field current = DialogUtil.class.getDeclaredField("current");
        current.setAccessible(true);
        current.set(null, null);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aNoteWithAStageAndTextIsPublishedFromItsVisiblePublish() throws Exception {
        DiaryEditActivity editor = Robolectric.buildActivity(DiaryEditActivity.class,
                DiaryEditActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "d-1", "")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView publish = editor.findViewById(R.id.right_text);
        assertTrue(publish.isShown() && publish.getWidth() > 0 && publish.getText().length() > 0);
        assertFalse(publish.isEnabled());

        TextView stage = editor.findViewById(R.id.step_tv);
        stage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = editor.getSupportFragmentManager().getFragments().get(0);
        Fragment grid = picker.getChildFragmentManager().getFragments().get(0);
        RecyclerView stages = grid.requireView().findViewById(R.id.recycle_view);
        stages.findViewHolderForAdapterPosition(2).itemView.performClick();
        grid.requireView().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("水电", stage.getText().toString());

        ((EditText) editor.findViewById(R.id.edit_input)).setText("水电改造完工");
        assertTrue(publish.isEnabled());
        publish.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(standIn.read("/diary/d-1").contains("\"stage\":\"水电\",\"status\":1,\"content\":{\"text\":\"水电改造完工\""));
        Intent manager = shadowOf(editor).getNextStartedActivity();
        assertEquals(DiaryManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals("d-1", manager.getStringExtra("DIARY_ID"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aNoteWithAPicturePublishedAsTheAutoSaveIsDueStillPublishes() throws Exception {
        DiaryEditActivity editor = Robolectric.buildActivity(DiaryEditActivity.class,
                DiaryEditActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "d-1", "")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        File picture = new File(editor.getCacheDir(), "wire.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.setImages(Collections.singletonList(new ImageEntity(picture.getPath())));
        editor.setContent("布线完工");
        // the 30 s auto-save is due as 发布 is tapped, before the picture's check answers
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        editor.findViewById(R.id.right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);

        assertTrue(editor.isFinishing());
        assertTrue(standIn.read("/diary/d-1").contains("\"status\":1,\"content\":{\"text\":\"布线完工\""));
    }

    @Test
    public void aPicturePickedWhileTheAutoSaveIsOnItsWayStays() {
        DiaryEditActivity editor = Robolectric.buildActivity(DiaryEditActivity.class,
                DiaryEditActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "d-1", "")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the save's request waits until the test lets it through
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        editor.setContent("布线完工");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = editor.findViewById(R.id.recycle_view);
        HomeStandIn.layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover_image).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("urlList", new ArrayList<>(Collections.singletonList("/sdcard/DCIM/p1.jpg"))));
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("file:///sdcard/DCIM/p1.jpg", editor.getValidUrlEntities().get(0).getUrl());
    }

    @Test
    public void aBackgroundSaveLeavesNoProgressOverTheEditor() throws Exception {
        DiaryEditActivity editor = Robolectric.buildActivity(DiaryEditActivity.class,
                DiaryEditActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "d-1", "")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.setContent("布线完工");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(standIn.read("/diary/d-1").contains("\"text\":\"布线完工\""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backWhileTheNoteIsStillLoadingAsksAsAfterItsLoad() {
        // the note's request is still on its way
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        DiaryEditActivity editor = Robolectric.buildActivity(DiaryEditActivity.class,
                DiaryEditActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "d-1", "")).setup().get();
        editor.onBackPressed();
        assertTrue(DialogUtil.getDialog().isShowing());
    }

    @Test
    public void aNoteThatFailsToLoadStillAsksOnBackAndCloses() {
        // the stand-in holds no note n-9, so loading it fails
        DiaryEditActivity editor = Robolectric.buildActivity(DiaryEditActivity.class,
                DiaryEditActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "d-1", "n-9")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.edit_input)).setText("水电改造完工");

        editor.onBackPressed();
        assertTrue(DialogUtil.getDialog().isShowing());
        DialogUtil.getDialog().cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theLastOfNinePicturesOpensThePreviewOfAllNine() {
        DiaryEditActivity editor = Robolectric.buildActivity(DiaryEditActivity.class,
                DiaryEditActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "d-1", "")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = editor.findViewById(R.id.recycle_view);
        HomeStandIn.layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cover_image).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            picked.add("/sdcard/DCIM/p" + i + ".jpg");
        }
        shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("urlList", picked));
        HomeStandIn.layout(grid);

        grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.cover_image).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShowLargeImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(8, preview.getIntExtra(ShowLargeImageActivity.EXTRA_PAGE_INDEX, -1));
        assertEquals(9, preview.getParcelableArrayListExtra(ShowLargeImageActivity.EXTRA_IMAGE_LIST).size());
    }
}
