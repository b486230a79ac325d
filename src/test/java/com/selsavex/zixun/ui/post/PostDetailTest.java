package com.selsavex.zixun.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.activity.SearchActivity;
import com.selsavex.zixun.fragment.CommentFragment;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.task_center.TaskTipsEntity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.reservation.ReservationActivity;
import com.selsavex.zixun.ui.task.TaskRewardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A post's detail against the backend stand-in: its content, then its first comments; 23 comments
 * make three pages of ten. (This version's detail shows no recommended posts.) On screen, its text
 * and comments are laid out, its 免费预约 opens the reservation, a label opens the search with it and a
 * comment's picture shows in its grid. Its bottom bar is one row: its like counts up and its 写评论
 * opens the comment box; its like and comment show their icons beside their counts, even at no
 * votes, and the like's icon turns to its voted colour on a tap.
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

    @Test
    public void aPostsPageShowsItsTextAndCommentsAndItsBookingOpensTheReservation() {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "301")).setup().get();
        settle();
        RecyclerView list = detail.detailFragment.getView().findViewById(R.id.recycler_view);
        // Rows after the post's header: the text, the footer, the comment tabs, the comments.
        assertEquals("墙面刷成了浅灰色。", ((TextView) rowOnScreen(list, 1).findViewById(R.id.row_name)).getText().toString());
        assertEquals("配色真好看", ((TextView) rowOnScreen(list, 4).findViewById(R.id.text_view6)).getText().toString());
        HomeStandIn.tap(rowOnScreen(list, 2).findViewById(R.id.reservation_btn));
        settle();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReservationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("88", opened.getStringExtra("extra_shop_id"));
    }

    @Test
    public void itsLabelsShowTheirNamesAndOpenTheSearchAndACommentShowsItsPicture() {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "301")).setup().get();
        settle();
        RecyclerView list = detail.detailFragment.getView().findViewById(R.id.recycler_view);
        RecyclerView labels = rowOnScreen(list, 2).findViewById(R.id.recycler_view2);
        TextView label = labels.getChildAt(1).findViewById(R.id.row_name);
        assertEquals("浅灰", label.getText().toString());
        assertTrue(label.isShown() && label.getHeight() > 0 && label.getHeight() < list.getHeight() / 10);
        HomeStandIn.tap(label);
        settle();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("浅灰", opened.getStringExtra("extra_key_word"));
        // The first comment's picture: a square cell of its grid, on screen.
        View cover = ((RecyclerView) rowOnScreen(list, 4).findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.cover);
        assertTrue(cover instanceof JiaSimpleDraweeView && cover.isShown());
        assertTrue(cover.getWidth() > 0 && cover.getWidth() == cover.getHeight() && cover.getHeight() < list.getHeight() / 2);
    }

    @Test
    public void itsBottomBarIsOneRowWhoseLikeCountsUpAndWhoseEntryOpensTheCommentBox() {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "301")).setup().get();
        settle();
        View bar = detail.bottomBar.getView();
        assertTrue(bar.getHeight() <= Math.round(48 * detail.getResources().getDisplayMetrics().density));
        HomeStandIn.tap(bar.findViewById(R.id.new_zan_btn));
        settle();
        assertEquals("1", ((TextView) bar.findViewById(R.id.tv_vote)).getText().toString());
        HomeStandIn.tap(bar.findViewById(R.id.button));
        settle();
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommentFragment));
    }

    @Test
    public void itsLikeAndCommentShowIconsBesideTheirCountsAndALikeColoursItsIcon() {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "301")).setup().get();
        settle();
        View bar = detail.bottomBar.getView();
        ImageView comment = bar.findViewById(R.id.icon_comment);
        assertTrue(comment.isShown() && comment.getWidth() > 0 && comment.getDrawable() != null);
        ImageView like = bar.findViewById(R.id.icon_vote);
        TextView likes = bar.findViewById(R.id.tv_vote);
        // No votes: no count, the icon alone, beside where the count goes.
        assertEquals("", likes.getText().toString());
        assertTrue(like.isShown() && like.getWidth() > 0 && like.getHeight() > 0 && like.getDrawable() != null);
        assertTrue(like.getRight() <= likes.getLeft());
        int unvoted = ((GradientDrawable) like.getDrawable().getCurrent()).getColor().getDefaultColor();
        HomeStandIn.tap(like);
        settle();
        assertEquals("1", likes.getText().toString());
        assertTrue(like.isSelected());
        assertTrue(unvoted != ((GradientDrawable) like.getDrawable().getCurrent()).getColor().getDefaultColor());
    }

    @Test
    public void aPostWithoutShareInfoCanBeSharedToQQ() {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class,
                PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "301")).setup().get();
        settle();
        // The post's answer holds no share block: QQ and QQ zone do nothing, and the page stays.
        detail.shareToQQ();
        detail.shareToQQZone();
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void theRewardSheetStillShowsItsUserWhenTheScreenIsRecreated() {
        Intent intent = PostDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "301");
        ActivityController<PostDetailActivity> first = Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
        settle();
        TaskTipsEntity.TaskTipsBean tips = new TaskTipsEntity.TaskTipsBean();
        tips.setNickName("小林");
        TaskRewardFragment.newInstance(tips).show(first.get().getSupportFragmentManager(), "task_reward");
        settle();
        // The system brings the screen back, with the sheet on it, from the state it saved.
        Bundle state = new Bundle();
        first.pause().saveInstanceState(state).stop().destroy();
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup(state).get();
        settle();
        TaskRewardFragment sheet = (TaskRewardFragment) detail.getSupportFragmentManager().findFragmentByTag("task_reward");
        assertEquals("小林", ((TextView) sheet.getView().findViewById(R.id.nick_name)).getText().toString());
    }

    /** Scrolls the list to a row, as a finger does, and returns it: laid out on screen. */
    private static View rowOnScreen(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertTrue(row != null && row.isShown() && row.getHeight() > 0);
        return row;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
