/*
 * Opens the forum through its route and checks what the page shows, where its taps lead and how a
 * new post reaches its lists, all against a HomeStandIn backend under Robolectric. Router.openUrl
 * records an intent on the application; ForumActivity is built from it, then the page fragment in
 * R.id.frameLayout is inspected. The writer is built from the floating button's intent, its circle
 * picker from the intent it starts for a result, and the picker's result is handed back by hand.
 * titles() reads the latest or best list from the page's child fragments.
 */
package com.selsavex.zixun.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.home.quanzi.ForumIndexChildFragment;
import com.selsavex.zixun.ui.home.quanzi.ForumIndexFragment;
import com.selsavex.zixun.ui.mine.plate.PlateSelectionActivity;
import com.selsavex.zixun.ui.post.MyForumActivity;
import com.selsavex.zixun.ui.post.NewWritePosterActivity;
import com.selsavex.zixun.ui.post.PostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The forum page, reached by its route: the circles, the top posts, the day's, post and unread
 * counts and the latest and best lists show; a top post opens it, the my-forum row opens my forum;
 * a post written there, in a circle picked in the writer, is sent and tops the latest list.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPageTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Resets the debounce so the first tap in each test is not treated as a repeat.
        TapGuards.reset();
        standIn = HomeStandIn.start("src/test/resources/c/forum.json");
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clear();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void theForumShowsItsCirclesCountsAndListsAndOpensAPostAndMyForum() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity class is given explicitly when it is built, so the route's intent supplies
        // only its extras.
        Router.openUrl(app, "zxtt://open/native?params={\"url\":\"luntan_page\"}");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        // The page fragment is looked up by its container id in the activity's layout.
        ForumIndexFragment page = (ForumIndexFragment) forum.getSupportFragmentManager().findFragmentById(R.id.frameLayout);

        HomeStandIn.layout(page.quanziListView);
        assertEquals(2, page.quanziListView.getAdapter().getItemCount());
        // The second circle row is checked, so both rows must be bound.
        assertEquals("旧房翻新", ((TextView) page.quanziListView.getChildAt(1).findViewById(R.id.row_name)).getText().toString());
        HomeStandIn.layout(page.topListView);
        assertEquals("论坛公约", ((TextView) page.topListView.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("12", page.dailyTv.getText().toString());
        assertEquals("36", page.postCountTv.getText().toString());
        // The unread count shows both on the page and on the activity's own view, each with the
        // same value.
        assertEquals("3", page.unReadCountTv.getText().toString());
        assertEquals("3", forum.mTvUnreadCount.getText().toString());

        assertEquals(List.of("厨房吊柜做到顶", "阳台改书房"), titles(page, 0));
        // Moving to page 1 creates or shows the best list; settle lets it load before titles(page,
        // 1).
        page.viewPager.setCurrentItem(1);
        settle();
        assertEquals(List.of("全屋收纳清单"), titles(page, 1));

        ((RecyclerView) page.topListView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(forum).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // The post's id reaches the detail screen inside its "open_params_key" extra.
        assertTrue(post.getStringExtra("open_params_key").contains("501"));

        page.requireView().findViewById(R.id.layout_my_forum).performClick();
        settle();
        assertEquals(MyForumActivity.class.getName(), shadowOf(forum).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPostWrittenFromTheForumInACircleItPicksIsSentAndTopsTheLatest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.openUrl(app, "zxtt://open/native?params={\"url\":\"luntan_page\"}");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        ForumIndexFragment page = (ForumIndexFragment) forum.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        page.floatButton.findViewById(R.id.edit_btn).performClick();
        NewWritePosterActivity writer = Robolectric.buildActivity(NewWritePosterActivity.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        settle();

        // No circle yet: the user picks one.
        writer.findViewById(R.id.relative_layout).performClick();
        // The picker is started for a result, so the intent is taken from the for-result record.
        Intent toCircles = shadowOf(writer).getNextStartedActivityForResult().intent;
        PlateSelectionActivity circles = Robolectric.buildActivity(PlateSelectionActivity.class, toCircles).setup().get();
        settle();
        HomeStandIn.layout(circles.getMRv());
        circles.getMRv().getChildAt(0).performClick();
        // Robolectric does not route results between activities built separately, so the picker's
        // result is delivered to the writer here.
        shadowOf(writer).receiveResult(toCircles, Activity.RESULT_OK, shadowOf(circles).getResultIntent());

        writer.mEditText.setText("老房换了水电");
        HomeStandIn.layout(writer.mRecycleView);
        ((EditText) writer.mRecycleView.getChildAt(0).findViewById(R.id.edit_text)).setText("全部换成了新线。");
        settle();
        writer.mHeadeRightImg.performClick();
        settle();
        String sent = standIn.read("/posts-created").replaceAll("\\s", "");
        // The circle id sent with the post must be the one picked in the picker.
        assertTrue(sent, sent.contains("老房换了水电") && sent.contains("\"community_new_id\":\"22\""));
        // On top of the latest list only (the best list, not yet shown, does not send it again).
        assertEquals(List.of("老房换了水电", "厨房吊柜做到顶", "阳台改书房"), titles(page, 0));
    }

    /**
     * Maps tab 0 to post type 1 and any other tab to -1, then gathers titles from every child
     * fragment of that type; a second list of the same type would add its titles too.
     */
    private static List<String> titles(ForumIndexFragment page, int tab) {
        List<String> titles = new ArrayList<>();
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            ForumIndexChildFragment list = (ForumIndexChildFragment) child;
            if (list.getPostType() == (tab == 0 ? 1 : -1)) {
                for (Object item : list.getListAdapter().getData()) {
                    titles.add(((PostItemBean) item).getTitle());
                }
            }
        }
        return titles;
    }

    /**
     * Same half-second settle as the other community tests.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
