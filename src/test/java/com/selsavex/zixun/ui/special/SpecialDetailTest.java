/*
 * Builds the special detail screen for special s1 over the content data file, then checks how its
 * adapter ordered the sections. In paused looper mode the load finishes only when the main looper
 * is idled, so the asserts come after that idle.
 */
package com.selsavex.zixun.ui.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.model.special.SpecialMultiEntity;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** A special's page: its sections in the server's order, and the other specials below. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpecialDetailTest {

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
    public void theSpecialShowsItsSectionsInTheServersOrder() {
        // Kotlin's companion object is reached from Java through Companion.
        SpecialDetailActivity screen = Robolectric.buildActivity(SpecialDetailActivity.class,
                SpecialDetailActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "s1")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(com.selsavex.zixun.R.id.recycler_view);
        // Item types are read from the adapter's data, not from child views, so no layout is
        // needed.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // order_list puts the videos (5) before the articles (1)
        assertEquals(5, ((SpecialMultiEntity<?>) adapter.getData().get(0)).getItemType());
        assertEquals(1, ((SpecialMultiEntity<?>) adapter.getData().get(1)).getItemType());
        // the other specials are the list's footer
        assertEquals(1, adapter.getFooterLayoutCount());
    }
}
