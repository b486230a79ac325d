package com.selsavex.zixun.ui.todayrank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The today ranking screen against the backend stand-in: each day's heading, then its pictures. */
@RunWith(RobolectricTestRunner.class)
public class TodayRankTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        standIn = HomeStandIn.start("src/test/resources/zhome/today-rank.json");
    }

    @After
    public void stop() {
        standIn.stop();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aDayWithoutItsMonthShowsItsYearAndItsPictures() {
        TodayRankActivity screen = Robolectric.buildActivity(TodayRankActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = screen.getTodayRankFragment().requireView().findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        BaseQuickAdapter<?, ?> days = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The day's heading, then its pictures.
        assertEquals(2, days.getData().size());
        TextView heading = list.findViewHolderForAdapterPosition(days.getHeaderLayoutCount()).itemView.findViewById(R.id.tv_bottom);
        assertEquals("2026", heading.getText().toString());
        RecyclerView pictures = list.findViewHolderForAdapterPosition(days.getHeaderLayoutCount() + 1)
                .itemView.findViewById(R.id.row_recycler);
        assertEquals(1, pictures.getAdapter().getItemCount());
    }
}
