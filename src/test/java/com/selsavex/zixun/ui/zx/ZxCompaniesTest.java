/*
 * Boots HomeActivity against a HomeStandIn fed from zx.json, with Choreographer frames paused. It
 * finds the bottom TabLayout by a depth-first search and selects the zx tab. It then looks for
 * ZxTabFragment among the child fragments of each top-level fragment. Its list is laid out by hand
 * to check the company count and the coupon rows of the first company. Time moves only through
 * idle(), which steps the paused main looper.
 */
package com.selsavex.zixun.ui.zx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.quavavo.o2o.R;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The find-decoration tab: its first page lists the companies, each with its coupons and offers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ZxCompaniesTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/b2/zx.json");
        // the home's loading animations never end: frames run only as the clock moves on
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        // ShadowChoreographer.setPaused is static, so it is set back to false here to keep the
        // pause from reaching other tests.
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    @Test
    public void theTabListsTheCompaniesWithTheirCouponsFirst() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Advances the clock so the startup work and frames posted while building the activity
        // run.
        idle();
        TabLayout tabs = bottomTabs(home.getWindow().getDecorView());
        tabs.getTabAt(HomeActivity.TabLabel.TAB_ZZX.getIndex()).select();
        idle();

        // list stays null if no ZxTabFragment is found, and the cast below then fails with a
        // NullPointerException.
        RecyclerView list = null;
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            // ZxTabFragment sits one level down, as a child fragment of a top-level tab fragment.
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof ZxTabFragment) {
                    list = page.requireView().findViewById(R.id.recycler_view);
                }
            }
        }
        BaseQuickAdapter<?, ?> companies = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(2, companies.getData().size());
        HomeStandIn.layout(list);
        // Header rows come first in the adapter, so the first company is at
        // getHeaderLayoutCount(), for example position 1 with one header.
        View first = list.findViewHolderForAdapterPosition(companies.getHeaderLayoutCount()).itemView;
        RecyclerView coupons = first.findViewById(R.id.rv_coupon);
        assertEquals(View.VISIBLE, coupons.getVisibility());
        // The nested coupon list needs its own layout before its view holders exist.
        HomeStandIn.layout(coupons);
        // the coupon, then the first offer, then the others
        assertEquals("满1万减500", text(coupons, 0));
        assertEquals("免费量房", text(coupons, 1));
        assertEquals("送全屋保洁", text(coupons, 2));
    }

    private static String text(RecyclerView coupons, int row) {
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, which
        // ends in a NullPointerException here.
        return ((TextView) coupons.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private static TabLayout bottomTabs(View view) {
        if (view instanceof TabLayout) {
            return (TabLayout) view;
        }
        // The loop condition checks for ViewGroup, so a leaf view ends at once. The search is
        // pre-order and returns the first TabLayout it finds, or null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TabLayout found = bottomTabs(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        // 20 steps of 100 ms advance the clock 2 seconds in all. Stepping runs delayed posts and
        // paused frames in order instead of in one jump.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
