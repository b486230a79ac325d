/*
 * Places a FilterCellLayout with two tabs above a BackEnableNavigationDrawer in a vertical screen.
 * The two are wired both ways: the tabs get the drawer, and the drawer reports to the tabs as its
 * listener. The click listener records each tab view it reports in opened. The tests tap tab
 * children, let the clock run, and check which tab was reported, whether the drawer is open at the
 * top, and each tab's sliding progress.
 */
package com.selsavex.zixun.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsavex.zixun.widget.filter.BackEnableNavigationDrawer;
import com.selsavex.zixun.widget.filter.FilterCellDrawable;
import com.selsavex.zixun.widget.filter.FilterCellLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A tab of the filter row opens the filter drawer and tells the screen which filter it is. */
@RunWith(RobolectricTestRunner.class)
public class FilterCellLayoutTest {

    private FilterCellLayout tabs;
    private BackEnableNavigationDrawer drawer;
    /**
     * Tab views in the order the click listener reported them; a tap that closes the drawer adds
     * nothing.
     */
    private final List<FilterCellLayout.TrianglesTabView> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        tabs = new FilterCellLayout(activity);
        screen.addView(tabs, new LinearLayout.LayoutParams(1000, 100));
        drawer = new BackEnableNavigationDrawer(activity);
        drawer.addView(new View(activity), new FrameLayout.LayoutParams(1000, 800));
        drawer.addView(new View(activity), new FrameLayout.LayoutParams(1000, 400));
        screen.addView(drawer, new LinearLayout.LayoutParams(1000, 800));
        activity.setContentView(screen);

        tabs.addTabs(2);
        tabs.getTabs().get(0).setIcon(new FilterCellDrawable(16, 8)).setText("风格");
        tabs.getTabs().get(1).setIcon(new FilterCellDrawable(16, 8)).setText("户型");
        tabs.setDrawerLayout(drawer);
        // The tabs are also the drawer's listener, so drawer events reach them; the tabs' sliding
        // progress is checked through that link.
        drawer.setDrawerListener(tabs);
        tabs.setTrianglesLayoutClickListener(opened::add);
    }

    private void settle() {
        // One second of clock time lets the drawer's open or close animation finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tappingAFilterOpensTheDrawerForIt() {
        tabs.getChildAt(0).performClick();
        settle();

        assertEquals(1, opened.size());
        assertSame(tabs.getChildAt(0), opened.get(0));
        assertTrue(drawer.isDrawerOpen(Gravity.TOP));
        // The opened tab's sliding progress is exactly 1.
        assertEquals(1f, tabs.getTabs().get(0).getSlidingProgress(), 0f);
    }

    @Test
    public void tappingTheOpenFilterClosesItAndAnotherSwitchesToThatOne() {
        tabs.getChildAt(0).performClick();
        settle();

        // Tapping a second tab reports that tab and keeps the drawer open, and the first tab's
        // progress returns to 0.
        tabs.getChildAt(1).performClick();
        settle();
        assertEquals(2, opened.size());
        assertSame(tabs.getChildAt(1), opened.get(1));
        assertTrue(drawer.isDrawerOpen(Gravity.TOP));
        assertEquals(0f, tabs.getTabs().get(0).getSlidingProgress(), 0f);

        // Tapping the tab that is already open closes the drawer without calling the listener, so
        // opened stays at 2.
        tabs.getChildAt(1).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.TOP));
        assertEquals(2, opened.size());
    }
}
