/*
 * Checks the home tab's plus menu from end to end. HomeStandIn serves plus-menu.json and posts
 * results through the main looper, the activity is built with frames paused, and idle() moves the
 * clock so the home's requests answer. The test then clicks the home tab's iv_more, takes the
 * popup Robolectric last recorded, lays out its list and clicks the second row.
 */
package com.selsavex.zixun.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The home's "+" menu: it shows the server's entries, and an entry opens its page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomePlusMenuTest {

    private HomeStandIn standIn;

    @After
    public void stop() {
        // Frames are unpaused before the backend stops, so the next test starts with a running
        // choreographer. standIn is set inside the test, since there is no @Before.
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    @Test
    public void thePlusMenuShowsItsEntriesAndAnEntryOpensItsPage() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/a2/plus-menu.json");
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        Fragment homeTab = null;
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CHomeFragment) {
                homeTab = tab;
            }
        }

        homeTab.requireView().findViewById(R.id.iv_more).performClick();
        idle();
        // The menu is read back from the application's shadow as the newest PopupWindow shown, and
        // its whole content view is the list of entries.
        PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
        RecyclerView entries = (RecyclerView) menu.getContentView();
        HomeStandIn.layout(entries);
        View quote = entries.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("装修报价", ((TextView) quote.findViewById(R.id.row_name)).getText().toString());
        assertEquals(View.VISIBLE, quote.findViewById(R.id.row_icon).getVisibility());

        // One click must both start the web page with the entry's link and dismiss the popup.
        quote.performClick();
        assertEquals("https://m.example/quote", shadowOf(home).getNextStartedActivity().getStringExtra("web_url"));
        assertEquals(false, menu.isShowing());
    }

    /**
     * Twenty steps of 100 ms move the paused clock 2 s, and each step runs the main-looper tasks
     * due by then, such as posted request results.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
