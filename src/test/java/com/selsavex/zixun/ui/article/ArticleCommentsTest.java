package com.selsavex.zixun.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.ui.base.adapter.EndlessLoadAdapter;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.util.AlertDialogHelper;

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
import java.util.Arrays;
import java.util.List;

/** An article from its native route: its comments, the load-more row while they come, and a comment sent. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentsTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/a1/article.json");
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clear();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void anArticleShowsItsCommentsAndSendsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, "zxtt://open/native?params={\"url\":\"article_detail\",\"data\":{\"id\":\"6001\","
                + "\"link\":\"https://h5.m.homeapp.example/zixun/apparticle/6001\"}}");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The first page's end asks for the next one, which loads under a loading row.
        settle();
        HomeStandIn.layout(article.recyclerView);
        assertEquals(Arrays.asList("床下收纳很实用", "门后挂钩不错", "柜门选哑光的"), shown(article));
        assertEquals("3", article.commentButton.getText().toString());

        article.findViewById(R.id.text_view2).performClick();
        settle();
        Dialog box = article.commentFragment.getDialog();
        ((EditText) box.findViewById(R.id.customer_view1)).setText("柜子做到顶");
        box.findViewById(R.id.button_3).performClick();
        settle();
        HomeStandIn.layout(article.recyclerView);

        assertEquals(Arrays.asList("柜子做到顶", "床下收纳很实用", "门后挂钩不错", "柜门选哑光的"), shown(article));
        assertEquals("4", article.commentButton.getText().toString());
        assertTrue(standIn.read("/comment/list?entity_id=6001").contains("柜子做到顶"));
    }

    /** A comment deleted from a comments page, once confirmed: the server deletes it and the page drops it. */
    @Test
    public void aConfirmedDeleteReachesTheServer() throws Exception {
        CommentsPage page = Robolectric.buildActivity(CommentsPage.class).setup().get();
        CommentItemEntity comment = new CommentItemEntity();
        comment.setId("71");
        page.comments.add(comment);
        page.deleteComment(comment);
        AlertDialogHelper.getDialog().getPositiveButton().performClick();
        settle();
        assertTrue(standIn.read("/comments-deleted").contains("\"71\""));
        assertTrue(page.comments.isEmpty());
    }

    public static class CommentsPage extends BaseCommentAcitivity {
        @Override protected EndlessLoadAdapter<CommentItemEntity> initStatsManager() { return null; }
        @Override public void onClick(View v) { }
        @Override public void onSubmitResult(CommentItemEntity comment, boolean success, boolean reply) { }
        @Override public void loadMore() { }
        @Override public boolean canLoadMore() { return false; }
    }

    private static List<String> shown(ArticleDetailActivity article) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < article.recyclerView.getChildCount(); i++) {
            TextView content = article.recyclerView.getChildAt(i).findViewById(R.id.text_view6);
            if (content != null) {
                texts.add(content.getText().toString());
            }
        }
        return texts;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
