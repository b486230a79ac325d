/*
 * Opens HomeActivity against a HomeStandIn scripted by ad-popups.json, with the looper and the
 * frame callbacks both paused, and advances it only through idle(). Three tab switches make the
 * advert pop-up show, found by its class's simple name as fragment tag, and choosing the mine tab
 * removes it. stop() must release the choreographer as well as stop HomeStandIn, because the pause
 * is set on ShadowChoreographer itself rather than on this test.
 */
package com.selsavex.zixun.ui.home;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.quavavo.o2o.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The home's advert pop-up against the backend stand-in's /ad/popups answer (zhome/ad-popups.json):
 * each answer that arrives as the home opens holds the next pop-up back, a later tab switch shows
 * that tab's advert, and the 我的 tab closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeAdPopupTest {

    private HomeStandIn standIn;

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    @Test
    public void aTabSwitchShowsTheTabsAdvertAndTheMineTabClosesIt() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zhome/ad-popups.json");
        // Frames are held back from here on, and only idle() moves the main looper's clock.
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        TabLayout tabs = (TabLayout) home.findCachedViewById(R.id.tab_layout);

        // The two answers of the start hold back the next call each, the start-up chain's or a tab
        // switch's, whichever order they come in; the learn tab's advert shows by the third switch.
        for (HomeActivity.TabLabel tab : new HomeActivity.TabLabel[] {HomeActivity.TabLabel.TAB_FORUM,
                HomeActivity.TabLabel.TAB_XJC, HomeActivity.TabLabel.TAB_FORUM}) {
            tabs.getTabAt(tab.getIndex()).select();
            idle();
        }
        AdPopupDialogFragment popup = (AdPopupDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(AdPopupDialogFragment.class.getSimpleName());
        assertTrue(popup.requireDialog().isShowing());

        tabs.getTabAt(HomeActivity.TabLabel.TAB_MINE.getIndex()).select();
        idle();
        // Choosing the mine tab removes the pop-up fragment altogether, not just its dialog.
        assertNull(home.getSupportFragmentManager().findFragmentByTag(AdPopupDialogFragment.class.getSimpleName()));
    }

    private static void idle() throws InterruptedException {
        // Twenty rounds of a real 20 ms sleep plus 100 ms of looper time: about 400 ms for answers
        // from other threads to arrive, and 2 seconds of scheduled main-thread work run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
