package com.selsavex.zixun.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.DraweeView;
import com.google.android.material.tabs.TabLayout;
import com.quavavo.o2o.R;
import com.selsavex.zixun.ClipboardUtils;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.activity.SearchActivity;
import com.selsavex.zixun.model.home.recommend.RecommendItemBean;
import com.selsavex.zixun.model.plate.PlateItemBean;
import com.selsavex.zixun.model.zx.DairyListBean;
import com.selsavex.zixun.ui.city.CityListActivity;
import com.selsavex.zixun.ui.community.plate.PlateDetailActivity;
import com.selsavex.zixun.ui.plate.PDForumListFragment;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.raiders.RaidersStageActivity;
import com.selsavex.zixun.ui.share.ShareDialogFragment;
import com.selsavex.zixun.ui.special.SpecialDetailActivity;
import com.selsavex.zixun.ui.zx.DiaryFragment;
import com.selsavex.zixun.ui.zx.ZxFragmentB;
import com.selsavex.zixun.ui.home.decoration.HomeDecorationFragment;
import com.selsavex.zixun.ui.home.homepage.RcmdFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's tabs: the home tab shows the feed from the server, tapping another tab shows
 * that tab's page with its lists (the learn-decoration tab's circles and articles, whose categories, specials and plates
 * open their screens, and the find-decoration tab's diaries), tapping the home tab shows the feed again; the home's city and
 * search entries open their screens. A plate opened from the learn tab lists its text and picture posts with their counts;
 * a post opens its page, its like counts up and its share copies its link; recreated from its saved state (a rotation) it lists the same.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTabsTest {

    private HomeStandIn standIn;
    private HomeActivity home;

    @Before
    public void open() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zhome/tabs.json");
        // The home's loading animations never end: frames run only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    @Test
    public void eachTabShowsItsListAndSwitchingShowsTheOther() {
        ViewPager pager = home.findViewById(R.id.view_pager);
        TabLayout tabs = bottomTabs(home.getWindow().getDecorView());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(feedTitles().containsAll(List.of("89平北欧三居", "老房翻新全过程")));

        tabs.getTabAt(HomeActivity.TabLabel.TAB_FORUM.getIndex()).select();
        idle();
        assertEquals(HomeActivity.TabLabel.TAB_FORUM.getIndex(), pager.getCurrentItem());
        Fragment forum = tab(HomeDecorationFragment.class);
        assertTrue(forum.isResumed() && forum.getUserVisibleHint());
        RecyclerView plates = forum.requireView().findViewById(R.id.rv_plate);
        List<String> plateTitles = new ArrayList<>();
        for (Object plate : ((BaseQuickAdapter<?, ?>) plates.getAdapter()).getData()) {
            plateTitles.add(((PlateItemBean) plate).getTitle());
        }
        assertEquals(List.of("厨房卫浴", "软装搭配"), plateTitles);
        // its articles open their pages
        RecyclerView articles = forum.requireView().findViewById(R.id.rv_animation);
        HomeStandIn.layout(articles);
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://m.example/article/51", shadowOf(home).getNextStartedActivity().getStringExtra("web_url"));
        // a guide category opens its guide list, a special its page (a page special its link), a plate its posts
        assertEquals(RaidersStageActivity.class.getName(), clickRow(forum, R.id.rv_article, 0).getComponent().getClassName());
        Intent special = clickRow(forum, R.id.rv_album, 0);
        assertEquals(SpecialDetailActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("71", special.getStringExtra("extra_id"));
        assertEquals("https://m.example/special/72", clickRow(forum, R.id.rv_album, 1).getStringExtra("web_url"));
        Intent plate = clickRow(forum, R.id.rv_plate, 0);
        assertEquals(PlateDetailActivity.class.getName(), plate.getComponent().getClassName());
        assertEquals("61", plate.getStringExtra("COMMUNITY_NEW_ID"));

        tabs.getTabAt(HomeActivity.TabLabel.TAB_HOME.getIndex()).select();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(feedTitles().contains("89平北欧三居"));
    }

    @Test
    public void aPlateListsItsTextAndPicturePostsWithTheirCountsAndAPostOpens() {
        RecyclerView posts = openPlate();
        assertEquals("橱柜台面怎么选", rowText(posts, 0, R.id.row_des).trim());
        assertEquals("13", rowText(posts, 0, R.id.tv_vote));
        assertEquals("5", rowText(posts, 0, R.id.tv_comment));
        assertEquals("卫生间干湿分离", rowText(posts, 1, R.id.row_des).trim());
        assertEquals(View.VISIBLE, posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_image3).getVisibility());
        assertEquals("9", rowText(posts, 1, R.id.tv_comment));

        posts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent post = shadowOf((android.app.Activity) posts.getContext()).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertTrue(post.getStringExtra("open_params_key").contains("612"));
    }

    @Test
    public void aPlatePostsLikeCountsUpAndItsShareCopiesItsLink() {
        RecyclerView posts = openPlate();
        View row = posts.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_support_count).performClick();
        idle();
        assertEquals("14", ((android.widget.TextView) row.findViewById(R.id.tv_vote)).getText().toString());

        row.findViewById(R.id.img_share).performClick();
        idle();
        PlateDetailActivity plate = (PlateDetailActivity) posts.getContext();
        RecyclerView targets = ((ShareDialogFragment) plate.getSupportFragmentManager().findFragmentByTag("share")).mRecyclerView;
        HomeStandIn.layout(targets);
        targets.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("https://m.example/note/611?share_from=app", ClipboardUtils.getText(plate));
    }

    @Test
    public void aPlateRecreatedFromItsSavedStateListsTheSamePostsOnItsPages() {
        bottomTabs(home.getWindow().getDecorView()).getTabAt(HomeActivity.TabLabel.TAB_FORUM.getIndex()).select();
        idle();
        Intent opened = clickRow(tab(HomeDecorationFragment.class), R.id.rv_plate, 0);
        ActivityController<PlateDetailActivity> first = Robolectric.buildActivity(PlateDetailActivity.class, opened).setup();
        idle();
        Bundle state = new Bundle();
        first.pause().stop().saveInstanceState(state).destroy();
        PlateDetailActivity plate = Robolectric.buildActivity(PlateDetailActivity.class, opened).setup(state).get();
        idle();
        List<PDForumListFragment> pages = new ArrayList<>();
        for (Fragment page : plate.getSupportFragmentManager().getFragments()) {
            if (page instanceof PDForumListFragment) {
                pages.add((PDForumListFragment) page);
            }
        }
        RecyclerView posts = pages.get(0).requireView().findViewById(R.id.recycler_view);
        HomeStandIn.layout(posts);
        assertEquals("橱柜台面怎么选", rowText(posts, 0, R.id.row_des).trim());
        assertEquals(PDForumListFragment.Type.ESSENCE, pages.get(1).getSortType());
        assertSame(plate, pages.get(0).getListener());
    }

    /** The learn tab's first plate, opened from its card, with its newest posts laid out. */
    /** The diaries' list of the decoration tab. */
    private RecyclerView openDiaries() {
        bottomTabs(home.getWindow().getDecorView()).getTabAt(HomeActivity.TabLabel.TAB_ZZX.getIndex()).select();
        idle();
        return tab(ZxFragmentB.class).getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof DiaryFragment).findFirst().get().requireView().findViewById(R.id.recycle_view);
    }

    private RecyclerView openPlate() {
        bottomTabs(home.getWindow().getDecorView()).getTabAt(HomeActivity.TabLabel.TAB_FORUM.getIndex()).select();
        idle();
        Intent opened = clickRow(tab(HomeDecorationFragment.class), R.id.rv_plate, 0);
        PlateDetailActivity plate = Robolectric.buildActivity(PlateDetailActivity.class, opened).setup().get();
        idle();
        RecyclerView posts = plate.fragments.get(0).requireView().findViewById(R.id.recycler_view);
        HomeStandIn.layout(posts);
        return posts;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theFindDecorationTabListsTheDiaries() {
        bottomTabs(home.getWindow().getDecorView()).getTabAt(HomeActivity.TabLabel.TAB_ZZX.getIndex()).select();
        idle();
        List<String> titles = new ArrayList<>();
        for (Fragment page : tab(ZxFragmentB.class).getChildFragmentManager().getFragments()) {
            if (page instanceof DiaryFragment) {
                RecyclerView diaries = page.requireView().findViewById(R.id.recycle_view);
                for (Object diary : ((BaseQuickAdapter<?, ?>) diaries.getAdapter()).getData()) {
                    titles.add(((DairyListBean) diary).getTitle());
                }
            }
        }
        assertEquals(List.of("老房翻新记", "小两居的预算"), titles);
    }

    @Test
    public void redrawingTheDiariesAddsNoScrollListeners() throws Exception {
        RecyclerView diaries = openDiaries();
        HomeStandIn.layout(diaries);
        java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        int before = ((List<?>) listeners.get(diaries)).size();
        // The rows are bound again, as when the list is scrolled back and forth.
        for (int i = 0; i < 3; i++) {
            diaries.getAdapter().notifyDataSetChanged();
            HomeStandIn.layout(diaries);
        }
        assertEquals(before, ((List<?>) listeners.get(diaries)).size());
    }

    @Test
    public void aRowReboundToAnUntitledDiaryShowsNoTitle() {
        RecyclerView diaries = openDiaries();
        HomeStandIn.layout(diaries);
        ((DairyListBean) ((BaseQuickAdapter<?, ?>) diaries.getAdapter()).getData().get(0)).setTitle("");
        diaries.getAdapter().notifyDataSetChanged();
        HomeStandIn.layout(diaries);
        assertEquals("", rowText(diaries, 0, R.id.tv_title));
    }

    @Test
    public void aRowReboundToADiaryWithTwoPicturesShowsNoThirdPicture() {
        RecyclerView diaries = openDiaries();
        DairyListBean diary = (DairyListBean) ((BaseQuickAdapter<?, ?>) diaries.getAdapter()).getData().get(0);
        diary.setImage_list(List.of(new ImageEntity("https://img.example/801-1.jpg"),
                new ImageEntity("https://img.example/801-2.jpg"), new ImageEntity("https://img.example/801-3.jpg")));
        diaries.getAdapter().notifyDataSetChanged();
        HomeStandIn.layout(diaries);
        diary.setImage_list(diary.getImage_list().subList(0, 2));
        diaries.getAdapter().notifyDataSetChanged();
        HomeStandIn.layout(diaries);
        DraweeView<?> third = diaries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_image3);
        assertFalse(String.valueOf(third.getController()).contains("801-3.jpg"));
    }

    @Test
    public void aRowReboundToADiaryWithoutPicturesShowsNoPicture() {
        RecyclerView diaries = openDiaries();
        DairyListBean diary = (DairyListBean) ((BaseQuickAdapter<?, ?>) diaries.getAdapter()).getData().get(0);
        diary.setImage_list(List.of(new ImageEntity("https://img.example/801-1.jpg")));
        diaries.getAdapter().notifyDataSetChanged();
        HomeStandIn.layout(diaries);
        diary.setImage_list(null);
        diaries.getAdapter().notifyDataSetChanged();
        HomeStandIn.layout(diaries);
        assertEquals(View.GONE, diaries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_image).getVisibility());
    }

    @Test
    public void theCityAndSearchEntriesOpenTheirScreens() {
        Fragment homeTab = tab(CHomeFragment.class);
        homeTab.requireView().findViewById(R.id.tv_location).performClick();
        Intent city = shadowOf(home).getNextStartedActivity();
        assertEquals(CityListActivity.class.getName(), city.getComponent().getClassName());

        homeTab.requireView().findViewById(R.id.v_search).performClick();
        idle();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("0", search.getStringExtra("extra_index"));
    }

    private Intent clickRow(Fragment tab, int list, int position) {
        RecyclerView rows = tab.requireView().findViewById(list);
        HomeStandIn.layout(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private List<String> feedTitles() {
        List<String> titles = new ArrayList<>();
        Fragment homeTab = tab(CHomeFragment.class);
        for (Fragment channel : homeTab.getChildFragmentManager().getFragments()) {
            if (channel instanceof RcmdFragment) {
                RecyclerView list = channel.requireView().findViewById(R.id.recycler_view);
                for (RecommendItemBean item : ((BaseQuickAdapter<RecommendItemBean, ?>) list.getAdapter()).getData()) {
                    titles.add(item.getTitle());
                }
            }
        }
        return titles;
    }

    private Fragment tab(Class<? extends Fragment> page) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(tab)) {
                return tab;
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " on the home");
    }

    /** The bottom tabs, above the pages: the pages' own tabs have the same id. */
    private static TabLayout bottomTabs(View decor) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(decor));
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof TabLayout) {
                return (TabLayout) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no tabs");
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
