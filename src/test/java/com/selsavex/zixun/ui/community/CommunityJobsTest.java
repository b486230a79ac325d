package com.selsavex.zixun.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.CommentBean;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.source.comment.provider.CommentListProvider;
import com.selsavex.zixun.ui.comment.CommentMultiListFragment;
import com.selsavex.zixun.ui.comment.InputFragment;
import com.selsavex.zixun.ui.community.topic.CommentCommunityTopicActivity;
import com.selsavex.zixun.ui.home.quanzi.QuanziIndexFragment;
import com.selsavex.zixun.ui.community.topic.NCommunityTopicCommentListFragment;
import com.selsavex.zixun.ui.community.topic.NCommunityTopicDetailActivity;
import com.selsavex.zixun.ui.component.KVoteBtn;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.post.NewWritePosterActivity;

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
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The community's jobs against the backend stand-in: the circles, and a circle's page with its posts,
 * page after page, and a follow the server fails, which leaves the circle unfollowed;
 * a topic's page with its comments, and liking a comment; commenting on a topic
 * and replying to a comment (neither sent while empty); a post written from a circle's page tops
 * its list, and the writer goes back to that page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        TapGuards.reset();
        standIn = HomeStandIn.start("src/test/resources/zcommunity/backend.json");
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clearUserInfo();
        ShadowChoreographer.setPaused(false);
        RxJavaPlugins.setErrorHandler(null);
    }

    @Test
    public void theCirclesOpenACircleWithItsPostsPageAfterPage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QuanziIndexFragment circles = new QuanziIndexFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circles).commitNow();
        settle();
        RecyclerView list = circles.getView().findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("小户型改造", ((TextView) list.getChildAt(0).findViewById(R.id.row_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.row_btn).performClick();

        CommunityDetailActivity circle = Robolectric.buildActivity(CommunityDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        assertEquals("小户型改造", circle.tvTitle.getText().toString());

        PostListFragment latest = circle.pagerAdapter.fragments.get(0);
        BaseQuickAdapter adapter = latest.getListAdapter();
        assertEquals(10, adapter.getData().size());
        latest.onLoadMoreRequested();
        settle();
        assertEquals(List.of("三十平的一居室", "十一"), titles(adapter, 0, 10));
    }

    /** The follow doesn't go through (the server fails it): the circle's page stays up, not followed. */
    @Test
    public void aFailedFollowLeavesTheCircleUnfollowed() {
        // where an Rx error that nothing handles would end the app
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        CommunityDetailActivity circle = Robolectric.buildActivity(CommunityDetailActivity.class,
                CommunityDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "21")).setup().get();
        settle();
        circle.collectBtn.performClick();
        settle();

        assertEquals(Collections.emptyList(), unhandled);
        assertFalse(circle.collectBtn.isSelected());
    }

    @Test
    public void aTopicShowsItsCommentsAndAVoteCountsOnce() throws Exception {
        NCommunityTopicDetailActivity topic = Robolectric.buildActivity(NCommunityTopicDetailActivity.class,
                NCommunityTopicDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "61", 0)).setup().get();
        settle();
        NCommunityTopicCommentListFragment hot = (NCommunityTopicCommentListFragment) topic.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = hot.getView().findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        BaseQuickAdapter<CommentItemEntity, ?> comments = (BaseQuickAdapter<CommentItemEntity, ?>) list.getAdapter();
        assertEquals("床底抽屉最好用", comments.getData().get(0).getContent());
        assertEquals(2, comments.getData().size());

        // The user likes the first comment: counted once, and a second tap takes it back.
        KVoteBtn like = list.getChildAt(0).findViewById(R.id.btn_support);
        like.performClick();
        assertEquals(5, comments.getData().get(0).getSupportCount());
        assertTrue(comments.getData().get(0).isHasSupported());
        like.performClick();
        assertEquals(4, comments.getData().get(0).getSupportCount());
        assertFalse(comments.getData().get(0).isHasSupported());
        settle();
        String votes = standIn.read("/votes");
        // Both requests reach the server; they run side by side, so either may arrive first.
        assertTrue(votes, votes.contains("{\"entity_id\":\"801\",\"vote\":\"add\"")
                && votes.contains("{\"entity_id\":\"801\",\"vote\":\"cancel\""));
    }

    @Test
    public void aCommentOnATopicIsSentWhenItHasText() throws Exception {
        CommentCommunityTopicActivity writer = Robolectric.buildActivity(CommentCommunityTopicActivity.class,
                CommentCommunityTopicActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "你家的收纳神器", "61", false)).setup().get();
        Button send = writer.findViewById(R.id.right_btn);
        EditText input = writer.findViewById(R.id.edit_input);
        assertFalse(send.isEnabled());
        input.setText("我用真空压缩袋");
        input.setText("");
        assertFalse(send.isEnabled());

        input.setText("我用真空压缩袋");
        assertTrue(send.isEnabled());
        send.performClick();
        settle();
        assertEquals("{\"records\":[{\"entity_id\":\"61\",\"content\":\"我用真空压缩袋\",\"id\":1000000}]}",
                standIn.read("/comments-added").replaceAll("\\s", ""));
        // Back on the topic, at its newest comments.
        Intent back = shadowOf(writer).getNextStartedActivity();
        assertEquals(NCommunityTopicDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("topic_tab", 0));
        assertTrue(writer.isFinishing());
    }

    @Test
    public void aReplyToATopicCommentIsSentWhenItHasText() throws Exception {
        NCommunityTopicDetailActivity topic = Robolectric.buildActivity(NCommunityTopicDetailActivity.class,
                NCommunityTopicDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "61", 0)).setup().get();
        settle();
        NCommunityTopicCommentListFragment hot = (NCommunityTopicCommentListFragment) topic.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = hot.getView().findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        list.getChildAt(0).findViewById(R.id.cl_comment).performClick();
        settle();

        // The comment's replies open with the input box, as the user is signed in.
        CommentMultiListFragment<?> replies = (CommentMultiListFragment<?>) topic.getSupportFragmentManager().findFragmentByTag("comment_list");
        InputFragment input = (InputFragment) replies.getChildFragmentManager().getFragments().get(0);
        input.commentEdit.setText("   ");
        input.submitComment();
        settle();
        input.commentEdit.setText("在哪买的？");
        input.submitComment();
        settle();
        assertEquals("{\"records\":[{\"entity_id\":\"61\",\"content\":\"在哪买的？\",\"comment_id\":\"801\",\"id\":1000000}]}",
                standIn.read("/comments-added").replaceAll("\\s", ""));
    }

    /** Where replies aren't nested, a reply goes on top and the next page is still of the same comments. */
    @Test
    public void aReplyLeavesTheNextPageOfTheSameComments() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentMultiListFragment<CommentItemEntity> panel = CommentMultiListFragment.newInstance("62", null, null, null,
                null, new CommentListProvider(20, true, true, false));
        panel.show(host.getSupportFragmentManager(), "comment_list");
        settle();
        RecyclerView rows = panel.getView().findViewById(R.id.rl_list);
        HomeStandIn.layout(rows);
        rows.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        settle();
        InputFragment input = (InputFragment) panel.getChildFragmentManager().getFragments().get(0);
        input.commentEdit.setText("白色");
        input.submitComment();
        settle();
        List<String> shown = new ArrayList<>();
        for (Object c : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            shown.add(((CommentBean<?>) c).content);
        }
        assertEquals(List.of("白色", "玄关柜做到顶", "换鞋凳很实用"), shown);
    }

    @Test
    public void aPostWrittenFromACircleGoesBackToThatCircleOnTop() throws Exception {
        CommunityDetailActivity circle = Robolectric.buildActivity(CommunityDetailActivity.class,
                CommunityDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "21")).setup().get();
        settle();
        circle.fab.findViewById(R.id.edit_btn).performClick();
        NewWritePosterActivity writer = Robolectric.buildActivity(NewWritePosterActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        settle();
        writer.mEditText.setText("鞋柜嵌进墙里");
        HomeStandIn.layout(writer.mRecycleView);
        ((EditText) writer.mRecycleView.getChildAt(0).findViewById(R.id.edit_text)).setText("省了半米。");
        settle();
        writer.mHeadeRightImg.performClick();
        settle();
        assertEquals("鞋柜嵌进墙里", titles(circle.pagerAdapter.fragments.get(0).getListAdapter(), 0).get(0));

        // Back with a bare intent: the circle page already open comes to the front.
        Intent back = shadowOf(writer).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                circle.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
    }

    /** Lets the main looper run its frames and answers for half a second. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static List<String> titles(BaseQuickAdapter adapter, int... positions) {
        List<String> titles = new ArrayList<>();
        for (int p : positions) {
            titles.add(((PostItemBean) adapter.getData().get(p)).getTitle());
        }
        return titles;
    }
}
