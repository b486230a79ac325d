/*
 * Opens three screens reached from the picture pages, against a HomeStandIn on pictures.json with
 * the main looper paused. The laidOut helper idles and then lays a list out, so its rows exist
 * before they are inspected. The tests cover the follow-on list shown after the last hot picture,
 * and the picture manager opened from an album with one picture picked. They also cover the order
 * in which the detail page's tips appear and give way to each other.
 */
package com.selsavex.zixun.ui.meitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The pictures' other screens as the app opens them: the page after the last hot picture lists
 * more pictures, an album's picture manager lists its pictures to pick, and a picture's detail
 * shows its tips in turn (collect, my collection, then share).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PictureScreensTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zpictures/pictures.json");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Idles before the layout so the list's data has arrived. Laying out an empty list would
        // leave no view holders to find.
        shadowOf(Looper.getMainLooper()).idle();
        HomeStandIn.layout(list);
        return list;
    }

    @Test
    public void thePageAfterTheLastHotPictureListsMorePictures() {
        MeituImageEndOutActivity end = Robolectric.buildActivity(MeituImageEndOutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeituImageEndOutActivity.class)).setup().get();
        RecyclerView list = laidOut(end.findViewById(R.id.recycler_view));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Header views come before the data rows, so the first data row's adapter position equals
        // the header count.
        View first = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        assertEquals("Bright living room", ((TextView) first.findViewById(R.id.row_style)).getText().toString());
        // The name line joins the picture's two tags with " | ".
        assertEquals("客厅 | 北欧", ((TextView) first.findViewById(R.id.row_name)).getText().toString());
    }

    @Test
    public void anAlbumsPictureManagerListsItsPicturesToPick() {
        InspirationDetailActivity album = Robolectric.buildActivity(InspirationDetailActivity.class,
                InspirationDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "a1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // what the album's action sheet calls for "manage pictures"
        album.openEditor();

        // The album screen starts the editor for a result, so its intent comes from the album's
        // shadow.
        InspirationEditActivity editor = Robolectric.buildActivity(InspirationEditActivity.class,
                shadowOf(album).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView pictures = laidOut(editor.findViewById(R.id.pics_section));
        assertEquals(2, pictures.getAdapter().getItemCount());
        // Tapping a picture's image checks its box, and the count text follows: 1 after a single
        // pick.
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        assertTrue(((CheckBox) pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ck_choose)).isChecked());
        assertEquals("1", ((TextView) editor.findViewById(R.id.tv_check_count)).getText().toString());
    }

    @Test
    public void aPicturesTipsShowInTurnAndEndWithTheShareTip() {
        MeituListActivity pictures = Robolectric.buildActivity(MeituListActivity.class,
                MeituListActivity.createIntentWithIndex(RuntimeEnvironment.getApplication(), 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = pictures.fragments.get(1).requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Picks the second picture through the grid's listener. The detail screen is built from
        // the next intent started on the application.
        adapter.getOnItemClickListener().onItemClick(adapter, grid, 1);
        Robolectric.buildActivity(MeituDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        // the two tips are due together, half a second after the page opens: the collect tip first
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Steps one task at a time until the first tip exists, so it is caught before the next tip
        // replaces it as the latest popup.
        while (latestTip() == null) {
            looper.runOneTask();
        }
        PopupWindow collectTip = latestTip();
        assertEquals("喜欢，记得点击收藏哦", tipText(collectTip));
        // Running the remaining due tasks brings up the collection tip.
        looper.idle();
        PopupWindow collectionTip = latestTip();
        assertEquals("收藏的图片，点这里\n可快速查看哦！", tipText(collectionTip));
        // Dismissing both tips, the later one first, leaves the share tip as the latest popup.
        collectionTip.dismiss();
        collectTip.dismiss();
        assertEquals("分享给家人，一起参\n谋一下吧！", tipText(latestTip()));
    }

    private static PopupWindow latestTip() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String tipText(PopupWindow tip) {
        return ((TextView) tip.getContentView().findViewById(R.id.text_view)).getText().toString();
    }
}
