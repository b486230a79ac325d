package com.selsavex.zixun.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The video list (route video_list) against the backend stand-in: its videos, experts and banner. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoListScreenTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/b1/video.json");
    }

    @After
    public void stop() {
        standIn.stop();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void theVideoListShowsItsExpertsAndBannerAndTheBannerOpensItsPage() {
        VideoListActivity page = Robolectric.buildActivity(VideoListActivity.class,
                VideoListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = page.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        assertEquals("视频1", text(list, 0, R.id.tv_title));
        View experts = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.inflated);
        RecyclerView people = experts.findViewById(R.id.recycle_view);
        assertEquals("林工", ((TextView) people.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("装修季特惠", text(list, 9, R.id.tv1));

        list.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.img_banner).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("https://m.example/sale", opened.getStringExtra("web_url"));
    }

    @Test
    public void aVotedVideoShowsItsVoteAgainWhenRebound() {
        VideoListActivity page = Robolectric.buildActivity(VideoListActivity.class,
                VideoListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = page.findViewById(R.id.recycle_view);
        HomeStandIn.layout(list);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vote_btn).performClick();
        list.getAdapter().notifyDataSetChanged();
        HomeStandIn.layout(list);

        View vote = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vote_btn);
        assertEquals("2", text(list, 0, R.id.tv_vote));
        assertTrue("the rebound row shows the vote", vote.findViewById(R.id.tv_vote).isSelected());
        assertFalse("and takes no second vote", vote.isEnabled());
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
