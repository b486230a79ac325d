package com.selsavex.zixun.ui.raiders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.quavavo.o2o.R;
import com.selsavex.zixun.model.article.ArticleEntity;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The raiders (decoration guide) stage page: the first stage's categories become tabs and the
 * first category's articles load page by page; another stage picked from the title's list brings
 * its own categories, whose lists fill also when the stages answer after the first layout; a failed
 * stage request shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RaidersStageTest {

    private HomeStandIn standIn;

    /**
     * Order matters: serve the data, pause frames, then build and settle the activity.
     */
    private RaidersStageActivity open(String data) throws Exception {
        standIn = HomeStandIn.startOnMainLooper(data);
        // the loading view animates without end: frames run only as the clock moves
        ShadowChoreographer.setPaused(true);
        RaidersStageActivity screen = Robolectric.buildActivity(RaidersStageActivity.class,
                RaidersStageActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        return screen;
    }

    /** The lists' requests answer on the network's threads: the clock moves on while they come in. */
    private static void settle() throws InterruptedException {
        // 30 rounds of a 20 ms sleep and a 100 ms clock step give about 0.6 s of real time to the
        // network threads and 3 s of clock to the screen.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    @Test
    public void theFirstStageShowsItsCategoriesAndTheirArticlesPageByPage() throws Exception {
        RaidersStageActivity screen = open("src/test/resources/zcontent/content.json");
        assertEquals("准备", screen.mTvToolbarCenterTitle.getText().toString());
        // The first stage, 准备, has two categories, so the pager has two pages.
        assertEquals(2, screen.mViewPager.getAdapter().getCount());

        // Category 11 is the first page; its adapter holds the first page of articles.
        RecyclerView list = page(screen, 11).requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> articles = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(2, articles.getData().size());
        assertEquals("How to plan a budget", ((ArticleEntity) articles.getData().get(0)).getTitle());
        // the empty second category's header: its special is a picture of its own size that opens its link
        View special = page(screen, 12).requireView().findViewById(R.id.iv_special_1);
        // A height above 1 px shows the header picture was laid out with a size.
        assertTrue(special.getHeight() > 1);
        special.performClick();
        // The click starts an activity for the special's link.
        assertNotNull(shadowOf(screen).getNextStartedActivity());

        // reaching the end asks for page 1, which is empty: the list ends
        HomeStandIn.layout(list);
        // settle lets the page-1 request answer. The data stays at two items, and load more
        // reports End.
        settle();
        assertEquals(2, articles.getData().size());
        assertEquals(LoadMoreStatus.End, articles.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTitlesListPicksAnotherStageWhoseCategoriesBecomeTheTabsAndListTheirArticles() throws Exception {
        // as on a device, the requests answer later: the pager is laid out before the stages arrive
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zcontent/content.json");
        Handler main = new Handler(Looper.getMainLooper());
        // Each io task is posted to the main looper 200 ms later, so replies arrive only as settle
        // moves the clock, after the pager's first layout.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> main.postDelayed(task, 200)));
        ShadowChoreographer.setPaused(true);
        RaidersStageActivity screen = Robolectric.buildActivity(RaidersStageActivity.class,
                RaidersStageActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        settle();
        // Category 11's page is filled even though its data came after the first layout.
        assertListFilled(screen, 11);
        // the tab titles are readable: dark on the white page, a whole line high in their bar
        TextView tab = screen.mTabLayout.findViewById(R.id.tv_tab_title);
        assertTrue(tab.getCurrentTextColor() != Color.WHITE && tab.getHeight() >= tab.getLineHeight()
                && tab.getBottom() <= screen.mTabLayout.getHeight());

        // Tapping the title opens stagePopup, with one row per stage.
        screen.mTvToolbarCenterTitle.performClick();
        settle();
        ViewGroup stages = screen.stagePopup.getContentView().findViewById(R.id.layout_item_parent);
        assertEquals(2, stages.getChildCount());

        // Row 1 is the second stage, 施工, which has a single category, 21.
        stages.getChildAt(1).performClick();
        settle();
        assertEquals("施工", screen.mTvToolbarCenterTitle.getText().toString());
        assertEquals(1, screen.mViewPager.getAdapter().getCount());
        assertListFilled(screen, 21);
    }

    /** The category's list shows its articles, each in a row of its own height. */
    private static void assertListFilled(RaidersStageActivity screen, int category) {
        RecyclerView list = page(screen, category).requireView().findViewById(R.id.recycler_view);
        assertTrue(list.getChildCount() > 2); // the header, then the articles
        for (int i = 1; i < list.getChildCount(); i++) {
            // Every row after the header is shorter than half the list, so rows don't stretch to
            // fill it.
            assertTrue(list.getChildAt(i).getHeight() < list.getHeight() / 2);
        }
    }

    /** The list page of the category. */
    private static Fragment page(RaidersStageActivity screen, int category) {
        // Returns null when no RaidersListFragment has that id; requireView on that result then
        // throws a NullPointerException.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RaidersListFragment && ((RaidersListFragment) f).getRaidersId() == category) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void aFailedStageRequestShowsTheErrorView() throws Exception {
        // With nothing.json the stage request fails, so the loading view is gone and the error
        // view is shown.
        RaidersStageActivity screen = open("src/test/resources/zcontent/nothing.json");
        assertEquals(View.VISIBLE, screen.mNetWorkErrorView.getVisibility());
        assertEquals(View.GONE, screen.mLoadingView.getVisibility());
    }
}
