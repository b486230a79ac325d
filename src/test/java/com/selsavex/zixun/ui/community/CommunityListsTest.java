/*
 * Opens community list screens under Robolectric against a HomeStandIn backend and checks their
 * rows, the intents their taps start and how the screens behave when left early. Screens reached
 * by a tap are built from the intent Robolectric records, and settle() advances the paused main
 * looper so answers and layouts arrive before each check. Setup pauses the Choreographer and
 * starts the backend; teardown stops it, clears the user and unpauses.
 */
package com.selsavex.zixun.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.ArticleListFragmentFactory;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.post.MyForumActivity;
import com.selsavex.zixun.ui.post.MyForumTab3Fragment;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Lists of the community against the backend stand-in: a circle's topic with its notes, my comments, a user's articles. */
@RunWith(RobolectricTestRunner.class)
public class CommunityListsTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Every test here answers from this one resource file.
        standIn = HomeStandIn.start("src/test/resources/b1/community.json");
    }

    @After
    public void stop() {
        standIn.stop();
        // Clears what a screen stored about the user, so the next test starts signed out.
        UserManager.clear();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aCirclesTopicOpensWithItsNotes() {
        CommunityDetailActivity circle = Robolectric.buildActivity(CommunityDetailActivity.class,
                CommunityDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "21")).setup().get();
        settle();
        // The first child of the flow layout is the circle's first topic chip.
        TextView topic = circle.flowLayout.getChildAt(0).findViewById(R.id.row_name);
        assertEquals("小户型收纳", topic.getText().toString());
        topic.performClick();

        CommunityTabsActivity topicPage = Robolectric.buildActivity(CommunityTabsActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        settle();
        // The topic page's first fragment holds the notes list.
        RecyclerView notes = topicPage.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recycle_view);
        HomeStandIn.layout(notes);
        assertEquals("收纳柜做到顶", ((TextView) notes.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aCirclesTopicsFoldedToOneRowStillShowThatRow() {
        CommunityDetailActivity circle = Robolectric.buildActivity(CommunityDetailActivity.class,
                CommunityDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "22")).setup().get();
        settle();
        // More than one line is required, or folding to a single row would change nothing.
        assertTrue(circle.flowLayout.getLineCounts() > 1);
        // Unfolded, then folded back to the first row.
        circle.arrowBtn.performClick();
        settle();
        circle.arrowBtn.performClick();
        settle();
        View first = circle.flowLayout.getChildAt(0);
        // Folded height must be one row: for example, a 40 px chip with a 10 px bottom margin
        // gives a 50 px layout.
        int rowHeight = first.getHeight() + ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).bottomMargin;
        assertEquals(rowHeight, circle.flowLayout.getHeight());
    }

    @Test
    public void myForumsCommentsTabListsMyCommentsAndOneOpensItsPost() {
        MyForumActivity forum = Robolectric.buildActivity(MyForumActivity.class).setup().get();
        settle();
        // Stays null if no MyForumTab3Fragment is attached, and the layout call below would then
        // fail.
        RecyclerView comments = null;
        for (Fragment f : forum.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyForumTab3Fragment) comments = f.requireView().findViewById(R.id.recycler_view);
        }
        HomeStandIn.layout(comments);
        assertEquals("墙面颜色很舒服", ((TextView) comments.getChildAt(0).findViewById(R.id.row_title)).getText().toString());

        // The row's container, not the row itself, takes the tap that starts the post detail.
        comments.getChildAt(0).findViewById(R.id.row_container).performClick();
        Intent opened = shadowOf(forum).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aUsersArticlesTabListsTheArticlesAndOneOpensItsPage() {
        InfoUserActivity profile = Robolectric.buildActivity(InfoUserActivity.class,
                InfoUserActivity.createIntent(RuntimeEnvironment.getApplication(), "9", 1)).setup().get();
        settle();
        RecyclerView articles = null;
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            // The articles tab is found by type among the profile's fragments.
            if (f instanceof ArticleListFragmentFactory) articles = f.requireView().findViewById(R.id.recycle_view);
        }
        HomeStandIn.layout(articles);
        View row = articles.getChildAt(0);
        assertEquals("我家的全屋定制清单", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("阅读260", ((TextView) row.findViewById(R.id.tv_count)).getText().toString());

        row.performClick();
        // The article opens through the activity that gets its address in the "web_url" extra.
        assertEquals("https://m.example/article/77", shadowOf(profile).getNextStartedActivity().getStringExtra("web_url"));
    }

    @Test
    public void aUsersProfileLeftAtOnceDoesNotEndTheApp() {
        ActivityController<InfoUserActivity> profile = Robolectric.buildActivity(InfoUserActivity.class,
                InfoUserActivity.createIntent(RuntimeEnvironment.getApplication(), "9")).setup();
        // Only 100 ms, shorter than settle(), so the delayed work is still queued when the screen
        // is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // back before the answers tab's delayed first show
        profile.pause().stop().destroy();
        // Runs the queued work after destroy; with no assertion, only a thrown exception fails the
        // test.
        settle();
    }

    @Test
    public void aUsersProfileOnceLoadedIsNotLeftUnderItsProgress() {
        InfoUserActivity profile = Robolectric.buildActivity(InfoUserActivity.class,
                InfoUserActivity.createIntent(RuntimeEnvironment.getApplication(), "12")).setup().get();
        settle();
        assertEquals("小林", profile.userNameText.getText().toString());
        // getLatestDialog() is null if no dialog was ever shown, so this also requires the
        // progress dialog to have appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
