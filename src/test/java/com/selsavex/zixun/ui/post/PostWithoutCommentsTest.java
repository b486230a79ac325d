package com.selsavex.zixun.ui.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.ui.home.HomeStandIn;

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

/** A post that no one has commented on, from its route: its content, and the empty comments' footer inviting one. */
@RunWith(RobolectricTestRunner.class)
public class PostWithoutCommentsTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        standIn = HomeStandIn.start("src/test/resources/a1/post-empty.json");
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clear();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aPostWithNoCommentOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // The route is JSON inside the params query value: a url of post_detail and a data object
        // holding the id "305". Router.open turns it into the activity start that is read below.
        Router.open(app, "zxtt://open/native?params={\"url\":\"post_detail\",\"data\":{\"id\":\"305\"}}");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        RecyclerView list = detail.detailFragment.getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (Object row : adapter.getData()) {
            CommentItemEntity item = (CommentItemEntity) row;
            // The content row reports its post content text and the other rows report getContent.
            // The footer row has neither, so it appears as null.
            rows.add(item.getPostContentEntity() != null ? item.getPostContentEntity().getText() : item.getContent());
        }
        // The content, the footer (link, vote, actions), the comment tabs, and no comment: the empty footer invites one.
        assertEquals(Arrays.asList("阳台封窗后放了一张书桌。", null, "全部评论"), rows);
        // The footer layout's first child is the empty view, and that view's first child is the
        // TextView holding the invitation.
        ViewGroup empty = (ViewGroup) adapter.getFooterLayout().getChildAt(0);
        assertEquals(app.getString(R.string.comment_empty_zc), ((TextView) empty.getChildAt(0)).getText().toString());
    }
}
