package com.selsavex.zixun.ui.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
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

/**
 * A post's detail against the backend stand-in: its content, then its first comments; 23 comments
 * make three pages of ten. (This version's detail shows no recommended posts.)
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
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
    public void aPostShowsItsContentAndCommentsByPages() {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "301")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("1/3", detail.mPageIndexTv.getText().toString());
        List<String> rows = new ArrayList<>();
        RecyclerView list = detail.detailFragment.getView().findViewById(R.id.recycler_view);
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            CommentItemEntity item = (CommentItemEntity) row;
            rows.add(item.getPostContentEntity() != null ? item.getPostContentEntity().getText() : item.getContent());
        }
        // The content, the footer (link, vote, actions), the comment tabs, then the first comments.
        assertEquals(Arrays.asList("墙面刷成了浅灰色。", null, "全部评论", "配色真好看", "地板什么牌子"), rows);
    }
}
