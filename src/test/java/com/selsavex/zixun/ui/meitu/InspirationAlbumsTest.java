package com.selsavex.zixun.ui.meitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.RefreshEvent;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.meitu.fragment.MyInspirationAlbumFragment;
import com.selsavex.zixun.ui.meitu.fragment.PictureActionDialog;
import com.selsavex.zixun.ui.meitu.presenter.InspirationAtlasPresenter;
import com.selsavex.zixun.util.AlertDialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;

/** My inspiration albums: the albums load from the stand-in and an album opens with its pictures. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InspirationAlbumsTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zpictures/pictures.json");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void anAlbumOpensWithItsPictures() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyInspirationAlbumFragment albums = MyInspirationAlbumFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, albums).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = albums.requireView().findViewById(R.id.recycler_view);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        HomeStandIn.layout(list);
        tap(list.findViewHolderForAdapterPosition(0).itemView, list);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("a1", opened.getStringExtra("id"));

        InspirationDetailActivity album = Robolectric.buildActivity(InspirationDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Warm wood", album.dateTv.getText().toString());
        assertEquals("共2张图片，更新于2026-12-01", album.bottomTv.getText().toString());
        assertEquals(2, album.adapter.getData().size());
    }

    @Test
    public void aRefreshedAlbumListsItsPicturesOnce() {
        Intent intent = InspirationDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "a1");
        InspirationDetailActivity album = Robolectric.buildActivity(InspirationDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeStandIn.layout(album.picsRecycler);

        // As after the album's pictures were edited.
        album.dealRxBusEvent(new RefreshEvent());
        shadowOf(Looper.getMainLooper()).idle();
        HomeStandIn.layout(album.picsRecycler);

        assertEquals(2, album.adapter.getData().size());
    }

    @Test
    public void aDeletedAlbumIsDeleted() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyInspirationAlbumFragment albums = MyInspirationAlbumFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, albums).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = albums.requireView().findViewById(R.id.recycler_view);

        HomeStandIn.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_icon));
        shadowOf(Looper.getMainLooper()).idle();
        ((PictureActionDialog) albums.getChildFragmentManager().findFragmentByTag("edit_picture"))
                .requireView().findViewById(R.id.del_btn).performClick();
        AlertDialogHelper.getDialog().getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void anAlbumsActionSheetStillShowsItsActionsWhenTheScreenIsRecreated() {
        Intent intent = InspirationDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "a1");
        ActivityController<InspirationDetailActivity> first = Robolectric.buildActivity(InspirationDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        first.get().findViewById(R.id.img_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The system brings the screen back, with the sheet on it, from the state it saved.
        Bundle state = new Bundle();
        first.pause().saveInstanceState(state).stop().destroy();
        InspirationDetailActivity album = Robolectric.buildActivity(InspirationDetailActivity.class, intent).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = album.getSupportFragmentManager().findFragmentByTag("edit_picture").requireView();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.del_btn).getVisibility());
    }

    @Test
    public void aCollectedAlbumIsCollected() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("entity_id", "a1");
        params.put("entity_type", 2);
        new InspirationAtlasPresenter(null).collectAtlas(params, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(standIn.read("/collect/status?entity_id=a1").contains("\"has_collected\":true"));
    }

    /** A finger's tap on the item, as the list's touch listeners hear it. */
    static void tap(View item, RecyclerView list) {
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
