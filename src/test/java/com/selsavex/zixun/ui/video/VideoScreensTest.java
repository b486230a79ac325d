/*
 * Builds the video albums, album list, channel and vertical album-player activities against a
 * BackendServer started from a JSON file, with no saved user. RxJava io and RxAndroid main-thread
 * schedulers run on trampoline, so data loaded on creation is in the adapters once setup()
 * returns; a screen reached by a click is built by hand from the intent Robolectric recorded.
 * Where rows must be read as views, the list is first measured and laid out at a fixed size.
 * Teardown clears the server property and resets both plugin hooks.
 */
package com.selsavex.zixun.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.quavavo.o2o.R;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.home.recommend.RecommendItemBean;
import com.selsavex.zixun.model.video.VideoEntity;
import com.selsavex.zixun.model.video.VideoTopicEntity;
import com.selsavex.zixun.ui.comment.CommentListFragment;
import com.selsavex.zixun.ui.component.CommentBtn;
import com.selsavex.zixun.ui.video.fragment.NVideoAlbumFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The video screens against the backend stand-in: the albums page and an album's videos, the
 * video channel, and an album of the vertical player with a video's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private BackendServer backend;

    @Before
    public void start() throws IOException {
        // No saved user before any screen is built.
        UserManager.clearUserInfo();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        backend = BackendServer.start(0, new File("src/test/resources/zqavideo/screens.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theAlbumsPageOpensAnAlbumWithItsVideos() {
        VideoAlbumsActivity albums = Robolectric.buildActivity(VideoAlbumsActivity.class,
                VideoAlbumsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        List<String> titles = new ArrayList<>();
        for (VideoTopicEntity topic : albums.videoTopicAdapter.getData()) {
            titles.add(topic.getTitle());
        }
        assertEquals("小户型收纳", titles.get(0));

        // The header is row 0, the first album row 1.
        albums.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity gives the intent the click started; building the next activity
        // from it carries the chosen album to the list screen.
        Intent opened = shadowOf(albums).getNextStartedActivity();
        VideoAlbumListActivity album = Robolectric.buildActivity(VideoAlbumListActivity.class, opened).setup().get();

        List<String> videos = new ArrayList<>();
        for (VideoEntity video : album.videoAdapter.getData()) {
            videos.add(video.getTitle());
        }
        // The list title is the album title "小户型收纳" followed by "视频列表".
        assertEquals("小户型收纳视频列表", album.tvTitle.getText().toString());
        assertEquals("[衣柜怎么分区, 床底收纳]", videos.toString());
    }

    @Test
    public void theAlbumsPageLoadsPagesUntilAllAreShown() {
        // Binding the first page's last row asks for the next page; with all 3 albums shown the
        // list ends.
        VideoAlbumsActivity albums = Robolectric.buildActivity(VideoAlbumsActivity.class,
                VideoAlbumsActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // All three albums are compared as one list, so a page added twice or out of order fails
        // too.
        BaseQuickAdapter<VideoTopicEntity, ?> adapter = albums.videoTopicAdapter;

        List<String> titles = new ArrayList<>();
        for (VideoTopicEntity topic : adapter.getData()) {
            titles.add(topic.getTitle());
        }
        assertEquals("[小户型收纳, 旧房翻新, 厨房改造]", titles.toString());
        assertEquals(1, albums.page);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void theChannelShowsTheRecommendedVideos() {
        // The collections' empty page opens the channel by this route.
        Router.openUrl(RuntimeEnvironment.getApplication(), "zxtt://open/native?params={\"url\":\"video_channel\"}");
        // Router.openUrl starts the activity from the application context, so the intent is read
        // from the application's shadow, not an activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoChannelActivity channel = Robolectric.buildActivity(VideoChannelActivity.class, opened).setup().get();
        // Lets the channel's fragment create its view and receive its data before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = channel.getFragment().requireView().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Items are cast to RecommendItemBean, the type the channel adapter holds.
            titles.add(((RecommendItemBean) item).getTitle());
        }
        assertEquals("[小户型收纳改造, 旧房翻新一周记]", titles.toString());
    }

    @Test
    public void aVideoOfAnAlbumOpensItsComments() {
        NVideoAlbumActivity player = Robolectric.buildActivity(NVideoAlbumActivity.class,
                NVideoAlbumActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 701L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NVideoAlbumFragment page = null;
        // Keeps the last NVideoAlbumFragment attached; if none is, page stays null and requireView
        // below throws.
        for (Fragment fragment : player.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NVideoAlbumFragment) {
                page = (NVideoAlbumFragment) fragment;
            }
        }
        assertEquals("阳台改造", player.getPageTitle());
        RecyclerView list = page.requireView().findViewById(R.id.rvVideoAlbum);
        // Exactly 1080 by 1920, so positions 0 and 1 get holders to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The header is row 0, the video row 1.
        CommentBtn comments = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.new_comment_btn);
        // countTextView shows the video's comment count.
        assertEquals("2", comments.countTextView.getText().toString());
        comments.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The comment sheet is added to the page's child fragment manager under the tag
        // comment_list; the idle above let that transaction run.
        CommentListFragment<?> sheet = (CommentListFragment<?>) page.getChildFragmentManager().findFragmentByTag("comment_list");
        assertEquals(3, sheet.getCommentList().size());
    }
}
