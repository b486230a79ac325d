package com.selsavex.zixun.ui.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.DraweeView;
import com.quavavo.o2o.R;
import com.selsavex.zixun.ComplaintPostedEvent;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.model.complaint.Attachment;
import com.selsavex.zixun.ui.complaints.activity.EditComplaintActivity;
import com.selsavex.zixun.ui.complaints.activity.MyComplaintListActivity;
import com.selsavex.zixun.ui.complaints.detail.ComplaintDetailActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;

/** My complaints (as the sent complaint's notice opens it) lists the user's complaints; one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyComplaintsTest {

    private HomeStandIn standIn;

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myComplaintsListTheComplaintsAndOneOpensItsDetail() throws Exception {
        TapGuards.reset();
        standIn = HomeStandIn.start("src/test/resources/a2/complaints.json");
        ShadowChoreographer.setPaused(true);
        MyComplaintListActivity mine = Robolectric.buildActivity(MyComplaintListActivity.class,
                MyComplaintListActivity.launcher.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = mine.findViewById(R.id.recycle_view_content);
        HomeStandIn.layout(list);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("卫生间漏水没人管", text(first, R.id.tv_title));
        assertEquals("处理中", text(first, R.id.tv_state_my));
        assertEquals(View.GONE, first.findViewById(R.id.group).getVisibility());

        first.performClick();
        ComplaintDetailActivity detail = Robolectric.buildActivity(ComplaintDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = detail.findViewById(R.id.recycle_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 10000);
        assertEquals("卫生间漏水没人管", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_reason));
        assertEquals("明天安排师傅上门。", text(rows.findViewHolderForAdapterPosition(3).itemView, R.id.tv_content));
        assertEquals("我家也是这样。", text(rows.findViewHolderForAdapterPosition(4).itemView, R.id.tv_content));
    }

    @Test
    public void aComplaintReloadedAfterItsFirstCommentPageShowsItsFirstCommentsAgain() throws Exception {
        standIn = HomeStandIn.start("src/test/resources/a2/complaints.json");
        ComplaintDetailActivity detail = Robolectric.buildActivity(ComplaintDetailActivity.class,
                ComplaintDetailActivity.factory.createIntent(RuntimeEnvironment.getApplication(), "503", "1")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        EventBus2.getDefault().post(new ComplaintPostedEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = detail.findViewById(R.id.recycle_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 10000);
        assertEquals("第一页的评论", text(rows.findViewHolderForAdapterPosition(3).itemView, R.id.tv_content));
    }

    /** The attachment cells of a new complaint. */
    private RecyclerView newComplaintAttachments() throws Exception {
        standIn = HomeStandIn.start("src/test/resources/a2/complaints.json");
        return Robolectric.buildActivity(EditComplaintActivity.class).setup().get().findViewById(R.id.rv_picture_video);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVideoCoverFoundAfterItsCellWentToAPictureStaysOffThePicture() throws Exception {
        RecyclerView cells = newComplaintAttachments();
        ShadowMediaMetadataRetriever.addFrame("/sdcard/DCIM/v1.mp4", 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        BaseQuickAdapter<Attachment, ?> attachments = (BaseQuickAdapter<Attachment, ?>) cells.getAdapter();
        Attachment video = new Attachment(2, null, "/sdcard/DCIM/v1.mp4", 0);
        attachments.addData(video);
        HomeStandIn.layout(cells);
        // the video's cover is still being taken when the list is cleared and a picture is added
        attachments.setList(null);
        attachments.addData(new Attachment(1, null, "/sdcard/DCIM/p1.jpg", 0));
        HomeStandIn.layout(cells);
        for (int i = 0; i < 100 && video.getCover_url() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        DraweeView<?> cell = cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_picture_video);
        assertTrue(String.valueOf(cell.getController()).contains("p1.jpg"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVideoWhoseCoverCannotBeTakenKeepsABlankCell() throws Exception {
        RecyclerView cells = newComplaintAttachments();
        Attachment video = new Attachment(2, null, "/sdcard/DCIM/broken.mp4", 0);
        ((BaseQuickAdapter<Attachment, ?>) cells.getAdapter()).addData(video);
        HomeStandIn.layout(cells);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(video.getCover_url());
    }
}
