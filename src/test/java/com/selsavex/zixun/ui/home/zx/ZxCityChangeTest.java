/*
 * Drives the whole HomeActivity to the find-decoration tab, chooses a city twice from
 * CityListActivity and checks the free-designer list that results. Each city pick must replace the
 * DecorationFreeDesignerFragment; designersAfter waits until the tab shows one other than the
 * previous, with data. Between the picks, the first list is laid out and paged so that a next-page
 * request is outstanding. The Rx main scheduler is then made synchronous, so the second pick
 * rebuilds the tabs while that request is still open. Waits mix real sleeps with main-looper time,
 * because some of the work runs on other threads.
 */
package com.selsavex.zixun.ui.home.zx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.quavavo.o2o.R;
import com.selsavex.zixun.model.designer.DesignerFreeEntity;
import com.selsavex.zixun.ui.city.CityListActivity;
import com.selsavex.zixun.ui.designer.list.fragment.DecorationFreeDesignerFragment;
import com.selsavex.zixun.ui.designer.list.fragment.DesignerListFragment;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.zx.ZxFragmentB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A city chosen on the find-decoration tab rebuilds its pages with a new free-designer list; a next
 * page that the old list asked for, still pending when the tabs are rebuilt, goes with the old list
 * (zhome/zx-city.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ZxCityChangeTest {

    private HomeStandIn standIn;

    @After
    public void stop() {
        // The test pauses the Choreographer and the setting is static, so it is restored for the
        // tests that follow.
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    @Test
    public void choosingACityTwiceRebuildsTheDesignerListWithoutACrash() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zhome/zx-city.json");
        // Frame callbacks then run only as idle() advances the main looper.
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Twenty rounds, about 0.4 s of real time and 2 s of looper time, so the home's first
        // loads settle before the tab is picked.
        for (int i = 0; i < 20; i++) {
            idle();
        }
        ((TabLayout) home.findCachedViewById(R.id.tab_layout)).getTabAt(HomeActivity.TabLabel.TAB_ZZX.getIndex()).select();
        // Throws NoSuchElementException if selecting the tab created no ZxFragmentB.
        ZxFragmentB zx = (ZxFragmentB) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ZxFragmentB).findFirst().get();
        // Passing null as old accepts the first list that has data.
        DecorationFreeDesignerFragment shown = designersAfter(zx, null);

        CityListActivity cities = openCityList(home, zx);
        // Indices 1 and, later, 2 rely on openCityList having waited for at least three cities.
        cities.onCityClick(cities.cityAdapter.getCities().get(1));
        DecorationFreeDesignerFragment first = designersAfter(zx, shown);

        // The list is drawn and gets its next page; drawn again as the second city is chosen, it asks
        // for the page after, which is still to run when the new tabs come (at once here).
        cities = openCityList(home, zx);
        RecyclerView firstList = first.requireView().findViewById(R.id.recycler);
        HomeStandIn.layout(firstList);
        // Waits up to 300 rounds, or until the list holds at least two designers, which means its
        // next page has arrived.
        for (int i = 0; i < 300 && ((BaseQuickAdapter<?, ?>) firstList.getAdapter()).getData().size() < 2; i++) {
            idle();
        }
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        cities.onCityClick(cities.cityAdapter.getCities().get(2));
        // The old list is laid out once more after the pick, when its fragment has already been
        // replaced.
        HomeStandIn.layout(firstList);
        DecorationFreeDesignerFragment second = designersAfter(zx, first);

        RecyclerView list = second.requireView().findViewById(R.id.recycler);
        // The new list's first designer must be the third city's, so no page of the old list ended
        // up in it.
        assertEquals("Liu Fang", ((DesignerFreeEntity.Designer) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getRealName());
    }

    /** The city list, opened from the tab's location as a tap opens it, with its cities sorted (off the main thread). */
    private static CityListActivity openCityList(HomeActivity home, ZxFragmentB zx) throws InterruptedException {
        // The click only records the intent; the test builds the city list from it itself.
        zx.requireView().findViewById(R.id.tv_location).performClick();
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits up to 300 rounds for at least three cities, enough for indices 1 and 2.
        for (int i = 0; i < 300 && list.cityAdapter.getCities().size() < 3; i++) {
            idle();
        }
        return list;
    }

    /** The tab's free-designer list showing its first page, once it is another than old. */
    private static DecorationFreeDesignerFragment designersAfter(ZxFragmentB zx, Fragment old) throws InterruptedException {
        // Up to 300 rounds, about 6 s of real sleep, before the search gives up.
        for (int i = 0; i < 300; i++) {
            idle();
            for (Fragment page : zx.getChildFragmentManager().getFragments()) {
                // Only the first page of a DesignerListFragment is taken as the free-designer
                // list. Comparing by identity with old tells a rebuilt one apart.
                if (page instanceof DesignerListFragment && !((DesignerListFragment) page).getFragments().isEmpty()) {
                    Fragment free = ((DesignerListFragment) page).getFragments().get(0);
                    // getView is checked before requireView, so a fragment whose view is not yet
                    // created is skipped rather than throwing.
                    if (free != old && free.getView() != null && !((BaseQuickAdapter<?, ?>) ((RecyclerView) free.requireView()
                            .findViewById(R.id.recycler)).getAdapter()).getData().isEmpty()) {
                        return (DecorationFreeDesignerFragment) free;
                    }
                }
            }
        }
        throw new AssertionError("no new designer list on the tab");
    }

    private static void idle() throws InterruptedException {
        // The real sleep lets other threads make progress, such as the sorting of cities. idleFor
        // then runs what they posted, plus 100 ms of looper time.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
