package com.selsavex.zixun.ui.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * My forum against the backend stand-in: its tabs load the signed-in user's posts and collected
 * posts; a collected post that was deleted (status -1) is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyForumTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        // With frames paused, layout and loading happen only when the looper clock is advanced, so
        // the idleFor call below decides when the tabs fill.
        ShadowChoreographer.setPaused(true);
        standIn = HomeStandIn.start("src/test/resources/zcommunity/backend.json");
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clearUserInfo();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void myForumsTabsListMyPostsAndCollects() {
        MyForumActivity forum = Robolectric.buildActivity(MyForumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MyForumTab1Fragment posts = null;
        MyForumTab5Fragment collects = null;
        // Both tabs must already be attached; if either is missing, its variable stays null and
        // the assertions below fail with a NullPointerException.
        for (Fragment f : forum.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyForumTab1Fragment) posts = (MyForumTab1Fragment) f;
            if (f instanceof MyForumTab5Fragment) collects = (MyForumTab5Fragment) f;
        }
        assertEquals(1, posts.posts.size());
        assertEquals("我家的开放式厨房", posts.posts.get(0).getTitle());
        assertEquals(1, collects.collects.size());
        assertEquals("全屋定制避坑", collects.collects.get(0).getTitle());
    }
}
