/*
 * Opens AnimationListActivity against a HomeStandIn started from a per-test data file and checks
 * the adapter's data. Each test calls open, which sets standIn, so the @After can stop it; the
 * @After also clears the user info. Under the paused looper, a layout pass reveals the list's end,
 * and the idle that follows runs the page request this triggers. A second layout creates the
 * holder that is clicked.
 */
package com.selsavex.zixun.ui.animation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.video.NewVideoPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The animation video list: the first page of videos comes from the server, reaching the list's
 * end loads the next page, a video opens the player, and no videos show the empty page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnimationListTest {

    private HomeStandIn standIn;

    private AnimationListActivity open(String data) throws Exception {
        // The server starts before the activity is built, so the first page request reaches it;
        // the idle then binds that page.
        standIn = HomeStandIn.startOnMainLooper(data);
        AnimationListActivity list = Robolectric.buildActivity(AnimationListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clearUserInfo();
    }

    @Test
    public void theVideosLoadPageAfterPageAndOneOpensThePlayer() throws Exception {
        AnimationListActivity screen = open("src/test/resources/zhome/animations.json");
        RecyclerView list = screen.findViewById(R.id.recycle_view_content);
        BaseQuickAdapter<?, ?> videos = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds two videos.
        assertEquals(2, videos.getData().size());

        // showing the list's end asks for the next page
        HomeStandIn.layout(list);
        // Runs the next page request, which was posted when the layout showed the end of the list;
        // the count then goes from 2 to 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, videos.getData().size());
        assertEquals("吊顶的讲究", ((com.selsavex.zixun.model.article.ArticleEntity) videos.getData().get(2)).getTitle());

        // The list is laid out again because the data changed after the last layout; this pass
        // creates the holder at position 0.
        HomeStandIn.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(NewVideoPlayActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noVideosShowTheEmptyPage() throws Exception {
        AnimationListActivity screen = open("src/test/resources/zhome/animations-empty.json");
        BaseQuickAdapter<?, ?> videos = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycle_view_content)).getAdapter();
        assertEquals(0, videos.getData().size());
        // With no data, position 0 holds the adapter's empty view type, which is how the empty
        // page is shown.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, videos.getItemViewType(0));
    }
}
