/*
 * Tests CommunityFragment on its own in a plain FragmentActivity. @Before starts HomeStandIn with
 * me.json, adds the fragment with commitNow and lays it out, and the tests read its tabs, its
 * pager's children and its unread badge directly. The main looper is never idled here, so every
 * click is preceded by enableClicks(). @After stops the backend and clears the user that
 * HomeStandIn.start signed in.
 */
package com.selsavex.zixun.ui.home.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quavavo.o2o.R;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.home.quanzi.ForumIndexFragment;
import com.selsavex.zixun.ui.home.wenda.WendaWebFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.post.MyForumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The home's community tab as the home's pager creates it: the forum and Q&A pages under their
 * tabs, the forum's unread count on the bell, and the bell opening my forum or, signed out, the
 * login.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommunityTabTest {

    private HomeStandIn standIn;
    private FragmentActivity host;
    private CommunityFragment community;

    /**
     * ButterKnife's click debouncer is one static switch that a click leaves off until the main
     * looper runs; the Q&A page's loading animation keeps that looper busy, so it is not run here.
     */
    private static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the instance argument is null, and true lets the next click
        // through.
        enabled.setBoolean(null, true);
    }

    @Before
    public void open() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zhome/me.json");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        community = CommunityFragment.newInstance();
        // commitNow adds the fragment synchronously, so its view exists for the layout and the
        // lookups that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();
        HomeStandIn.layout(community.getView());
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clearUserInfo();
    }

    @Test
    public void showsTheForumAndQaPagesAndTheUnreadCount() {
        TabLayout tabs = host.findViewById(R.id.tab_layout);
        // There are two tabs, forum at 0 and Q&A at 1; the Q&A page is checked only after the
        // pager is turned to it.
        assertEquals(2, tabs.getTabCount());
        assertEquals("问答", tabs.getTabAt(1).getText().toString());
        ViewPager pager = host.findViewById(R.id.view_pager);
        assertTrue(community.getChildFragmentManager().getFragments().get(0) instanceof ForumIndexFragment);
        pager.setCurrentItem(1);
        assertTrue(community.getChildFragmentManager().getFragments().get(1) instanceof WendaWebFragment);

        TextView unread = host.findViewById(R.id.unread_count);
        // 120 is above 99, so the badge shows 99+; a count of 0 hides the badge rather than
        // showing 0.
        community.updateUnreadCount(120);
        assertEquals("99+", unread.getText().toString());
        community.updateUnreadCount(0);
        assertEquals(View.GONE, unread.getVisibility());
    }

    @Test
    public void theBellOpensMyForumSignedInAndTheLoginSignedOut() throws Exception {
        enableClicks();
        // Signed in with the session HomeStandIn saved, the bell opens MyForumActivity.
        host.findViewById(R.id.toolbar_notification).performClick();
        assertEquals(MyForumActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Clearing the user info signs out, so the same click now leads to the login screen.
        UserManager.clearUserInfo();
        enableClicks();
        host.findViewById(R.id.toolbar_notification).performClick();
        assertEquals(LoginByPhoneActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
