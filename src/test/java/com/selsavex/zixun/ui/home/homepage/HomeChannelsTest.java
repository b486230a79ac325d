package com.selsavex.zixun.ui.home.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.quavavo.o2o.R;
import com.selsavex.zixun.DataManage;
import com.selsavex.zixun.model.home.LiveTabConfigEntity;
import com.selsavex.zixun.ui.home.CHomeFragment;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.reactnative.RNRouterActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;

/**
 * The home page's channels, reached by turning the home's channel pager: pictures, 3D pictures,
 * topics and the day rankings load their lists from the server when shown, and an item opens its
 * page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeChannelsTest {

    private HomeStandIn standIn;
    private HomeActivity home;
    private ViewPager channels;

    /** The channel pager of the home tab. */
    private static ViewPager channelsOf(HomeActivity home) {
        ViewPager pager = null;
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CHomeFragment) {
                pager = tab.requireView().findViewById(R.id.view_pager);
            }
        }
        return pager;
    }

    @Before
    public void open() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zhome/channels.json");
        ShadowChoreographer.setPaused(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        channels = channelsOf(home);
        // The first click of a list is taken only 500 ms after the list's last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    @Test
    public void thePicturesLoadWhenShownAndAPictureOpensItsPage() {
        RecyclerView list = show("美图");
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        HomeStandIn.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(com.selsavex.zixun.ui.meitu.MeituDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void the3DPicturesLoadWhenShownAndOneOpensIts3DPage() {
        RecyclerView list = show("3D");
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        HomeStandIn.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RNRouterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3d_detail", opened.getStringExtra("routeName"));
        assertTrue(opened.getStringExtra("data").contains("\"id\":801"));
    }

    @Test
    public void aPicturesPageThatFailsToLoadIsAskedForAgainNotSkipped() {
        RecyclerView list = show("美图");
        // as in the 3D tab below: after a pull to refresh the second page fails
        ((PtrFrameLayout) channels.getParent().getParent()).autoRefresh(true, 0);
        idle();
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void a3DPageThatFailsToLoadIsAskedForAgainNotSkipped() {
        RecyclerView list = show("3D");
        // a pull to refresh of the home, whose pull layout holds the channels: the pages are now
        // asked for newest first, and the second one fails
        ((PtrFrameLayout) channels.getParent().getParent()).autoRefresh(true, 0);
        idle();
        // the load-more that follows asks for the failed page again, not for the one after it
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void theTopicsLoadWhenShownAndATopicOpensItsPage() {
        RecyclerView list = show("小户型", R.id.recycle_view_content);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        HomeStandIn.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(com.selsavex.zixun.ui.special.SpecialDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("901", opened.getStringExtra("extra_id"));
    }

    @Test
    public void theRankingsLoadPageAfterPageAndAPictureOpensItsPage() {
        RecyclerView list = show("今日");
        BaseQuickAdapter<?, ?> days = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // a day's heading and its pictures; showing them asked for the next page, which was empty
        assertEquals(2, days.getData().size());
        assertEquals(LoadMoreStatus.End, days.getLoadMoreModule().getLoadMoreStatus());
        // above them, the page's heading
        assertEquals(home.getString(R.string.b2_today_header),
                ((TextView) days.getHeaderLayout().getChildAt(0)).getText().toString());

        HomeStandIn.layout(list);
        RecyclerView pictures = list.findViewHolderForAdapterPosition(days.getHeaderLayoutCount() + 1)
                .itemView.findViewById(R.id.row_recycler);
        HomeStandIn.layout(pictures);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("https://m.example/today/1001", opened.getStringExtra("web_url"));
    }

    @Test
    public void aLiveTabConfiguredFirstLoadsItsListWhenTheHomeOpens() {
        DataManage.setLiveTabConfig(Collections.singletonList(
                new LiveTabConfigEntity.Detail("直播", 0, true, "", "index_live", "tab_live")));
        try {
            HomeActivity opened = Robolectric.buildActivity(HomeActivity.class).setup().get();
            idle();
            ViewPager pager = channelsOf(opened);
            Fragment live = ((CHomeFragment.HomePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            RecyclerView list = live.requireView().findViewById(R.id.recycle_view_content);
            assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        } finally {
            DataManage.setLiveTabConfig(null);
        }
    }

    /** Turns the channel pager to the channel of that title; its list. */
    private RecyclerView show(String title) {
        return show(title, R.id.recycler_view);
    }

    private RecyclerView show(String title, int listId) {
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            if (title.equals(channels.getAdapter().getPageTitle(i))) {
                channels.setCurrentItem(i);
                idle();
                Fragment channel = ((CHomeFragment.HomePagerAdapter) channels.getAdapter()).getItem(i);
                return channel.requireView().findViewById(listId);
            }
        }
        throw new AssertionError("no channel " + title);
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
