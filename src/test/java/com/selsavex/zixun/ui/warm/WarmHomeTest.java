/*
 * Opens the warm home activity against HomeStandIn data on the main looper in paused looper mode,
 * idling the looper after setup so the seasons request and the pager it fills can finish. One test
 * reads the first season list fragment and calls the adapter's item click listener at position 1,
 * taking the started video intent from the application. The other recreates the activity through
 * its controller and checks that the pager is filled again.
 */
package com.selsavex.zixun.ui.warm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.warm.fragment.WarmHomeListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/** The warm home page: one tab per season; a season's first episode heads its list; an episode opens its video. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WarmHomeTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zcontent/content.json");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theSeasonsBecomeTabsAndAnEpisodeOpensItsVideo() {
        WarmHomeActivity screen = Robolectric.buildActivity(WarmHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WarmHomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One tab per season, two in this data; warmHomeLink is filled from the loaded data as
        // well.
        assertEquals(2, screen.mViewPager.getAdapter().getCount());
        assertEquals("https://m.example/warm", screen.warmHomeLink);

        Fragment season = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WarmHomeListFragment).findFirst().get();
        RecyclerView list = season.requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> episodes = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the first episode is the header, the other two are rows
        assertEquals(2, episodes.getData().size());

        // The listener is called directly instead of clicking a row, so no layout is needed;
        // position 1 is the second data row, whose video id is v3.
        episodes.getOnItemClickListener().onItemClick(episodes, list, 1);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("v3", opened.getStringExtra("video_id"));
    }

    /** Recreated (as on rotation), the page keeps showing without a crash. */
    @Test
    public void theSeasonsSurviveTheScreenBeingRecreated() {
        ActivityController<WarmHomeActivity> controller = Robolectric.buildActivity(WarmHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WarmHomeActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity through its saved state, as a rotation
        // would; the idle lets the rebuilt pager get its seasons.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // controller.get() returns the rebuilt instance, not the one from before recreate.
        assertEquals(2, controller.get().mViewPager.getAdapter().getCount());
    }
}
