/*
 * Exercises MeituListActivity and its detail page under Robolectric with a paused main looper,
 * against a HomeStandIn loaded from pictures.json before each test and stopped after. The open
 * helper builds the screen at a given tab and idles so the first requests are answered. The list
 * and rows helpers then read a tab's RecyclerView and its adapter data. From there the tests page
 * through the pictures and apply a filter label. Through openSecondPicture they also reach
 * MeituDetailActivity to toggle collection and to run the snapshot round trip with
 * SnapshotActivity, whose result is fed back to the detail screen.
 */
package com.selsavex.zixun.ui.meitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.quavavo.o2o.R;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.share.SnapshotActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import java.util.List;
import java.util.Map;

/**
 * The picture list screen's tabs (cases, pictures, picture sets, 3D pictures) load their pages
 * from the backend stand-in; a label picked in the pictures' filter reloads the first page with it;
 * a picture opens its detail page, is uncollected and collected again, and is shared to WeChat as a
 * snapshot (the share stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PictureListsTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zpictures/pictures.json");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private static MeituListActivity open(int tab) {
        // createIntentWithIndex picks the starting tab. The idle afterwards lets each loaded tab's
        // first request answer before its rows are read.
        MeituListActivity screen = Robolectric.buildActivity(MeituListActivity.class,
                MeituListActivity.createIntentWithIndex(RuntimeEnvironment.getApplication(), tab)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static RecyclerView list(Fragment tab, int id) {
        return tab.requireView().findViewById(id);
    }

    private static List<?> rows(Fragment tab) {
        // getData is the adapter's backing list, so rows can be counted whether or not the list
        // has been laid out.
        return ((BaseQuickAdapter<?, ?>) list(tab, R.id.recycler_view).getAdapter()).getData();
    }

    @Test
    public void eachTabLoadsItsFirstPage() {
        // Opening at tab 1, the first three tabs are checked: one case, pictures led by the first
        // picture, and one picture set.
        MeituListActivity screen = open(1);
        assertEquals(1, rows(screen.fragments.get(0)).size());
        assertEquals("Bright living room", ((MeituListEntity.MeituBean) rows(screen.fragments.get(1)).get(0)).getTitle());
        assertEquals(1, rows(screen.fragments.get(2)).size());

        // The 3D tab is checked on a screen opened at index 3 itself.
        screen = open(3);
        assertEquals(2, rows(screen.fragments.get(3)).size());
    }

    @Test
    public void thePicturesLoadPageAfterPageAndALabelReloadsTheFirstPage() {
        MeituFragment pictures = (MeituFragment) open(1).fragments.get(1);
        RecyclerView grid = list(pictures, R.id.recycler_view);
        // Laying the grid out and then idling is what lets the load-more module ask for the
        // following pages and receive the answers.
        HomeStandIn.layout(grid);
        shadowOf(Looper.getMainLooper()).idle();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // page 1 adds the third picture, the empty page 2 ends the list
        assertEquals(3, adapter.getData().size());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        // the category "空间" in the filter bar, then its label "客厅" (after "全部")
        RecyclerView bar = list(pictures, R.id.recycler_view_top);
        BaseQuickAdapter<?, ?> categories = (BaseQuickAdapter<?, ?>) bar.getAdapter();
        // Calls the category bar's click listener at position 0, which opens the label popup. The
        // popup is then read back as the application's latest popup window.
        categories.getOnItemClickListener().onItemClick(categories, bar, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView labelGrid = popup.getContentView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> labels = (BaseQuickAdapter<?, ?>) labelGrid.getAdapter();
        // The label click stores the pick in the fragment's params and reloads the list; the idle
        // delivers the reload's reply.
        labels.getOnItemClickListener().onItemClick(labels, labelGrid, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // label_list holds one map per picked label. category_id compares equal to the Integer 1
        // while label_id is the String "11", so each value keeps the type the filter supplied.
        Map<?, ?> label = (Map<?, ?>) ((List<?>) pictures.getParams().get("label_list")).get(0);
        assertEquals(1, label.get("category_id"));
        assertEquals("11", label.get("label_id"));
        // After the reload the first row is again the first picture, so the list restarted from
        // the first page instead of appending.
        assertEquals("Bright living room", ((MeituListEntity.MeituBean) adapter.getData().get(0)).getTitle());
    }

    /**
     * Clicks the picture at position 1 through the grid's listener. The detail screen is started
     * from the application context, so its intent is read from the application's shadow.
     */
    private MeituDetailActivity openSecondPicture() {
        MeituFragment pictures = (MeituFragment) open(1).fragments.get(1);
        RecyclerView grid = list(pictures, R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, grid, 1);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MeituDetailActivity detail = Robolectric.buildActivity(MeituDetailActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void aPictureOpensItsDetailAtThatPictureAndIsUncollectedAndCollected() throws Exception {
        // TapGuards is reset before the two collect clicks so that state left by earlier tests
        // does not carry over.
        TapGuards.reset();
        MeituDetailActivity detail = openSecondPicture();
        assertEquals("Quiet bedroom", detail.mTitle.getText().toString());
        // the stand-in says picture 102 is collected
        assertTrue(detail.mCollectedIv.isSelected());

        // Each click sends a toggle request. Idling lets the reply update the icon, and read shows
        // what HomeStandIn now holds for entity 102.
        detail.mCollectedIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.mCollectedIv.isSelected());
        assertTrue(standIn.read("/collect/status?entity_id=102").contains("\"has_collected\":false"));
        // The second click undoes the first, so the picture ends as it started, collected.
        detail.mCollectedIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.mCollectedIv.isSelected());
        assertTrue(standIn.read("/collect/status?entity_id=102").contains("\"has_collected\":true"));
    }

    @Test
    public void aPictureIsSharedToWeChatAsASnapshot() {
        MeituDetailActivity detail = openSecondPicture();
        // showShare comes first, then shareSnapShotToWechat starts SnapshotActivity for a result,
        // and that request is captured here.
        detail.showShare();
        detail.shareSnapShotToWechat();
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;

        // the snapshot page draws the poster, saves it and hands back its file
        SnapshotActivity snapshot = Robolectric.buildActivity(SnapshotActivity.class, request).setup().get();
        // idleFor advances the clock by a second, so delayed drawing and saving also run, not only
        // the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(snapshot.isFinishing());
        Intent saved = shadowOf(snapshot).getResultIntent();
        // The result's "path" extra names the saved file. A non-empty file shows the poster was
        // written.
        assertTrue(new File(saved.getStringExtra("path")).length() > 0);

        // the file goes to WeChat, which the stand-in says is not installed
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, saved);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
