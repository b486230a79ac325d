package com.selsavex.zixun.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.home.HomeLiveEntity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.live.playback.LiveReplayActivity;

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
 * The live list against the backend stand-in (its rooms, a tab's filter) and a finished
 * room's replay on the player stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListAndReplayTest {

    private BackendServer backend;

    @Before
    public void start() throws IOException {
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
    public void theListShowsTheLiveRoomOnTopAndTheOthersBelow() {
        LiveListActivity list = open();

        assertEquals("[1002 全屋定制怎么选, 1003 瓷砖铺贴工艺]", rooms(list).toString());
        assertEquals(1, list.mAdapter.getHeaderLayoutCount());
    }

    @Test
    public void aTabsTypeReachesTheList() {
        LiveListActivity list = open();
        RecyclerView tabs = list.findViewById(R.id.recycler_view_top);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tabs.getAdapter();
        // The third tab, 买建材, is type 2.
        adapter.getOnItemClickListener().onItemClick(adapter, tabs, 2);

        assertEquals("[1004 建材团购夜]", rooms(list).toString());
        assertEquals(0, list.mAdapter.getHeaderLayoutCount());
    }

    @Test
    public void aTabWithNoRoomsShowsTheEmptyView() {
        LiveListActivity list = open();
        RecyclerView tabs = list.findViewById(R.id.recycler_view_top);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tabs.getAdapter();
        // The fourth tab, 看工地, is type 3 and has no rooms.
        adapter.getOnItemClickListener().onItemClick(adapter, tabs, 3);
        RecyclerView rooms = list.findViewById(R.id.recycle_view_content);
        HomeStandIn.layout(rooms);

        assertEquals(1, rooms.getChildCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rooms.getChildViewHolder(rooms.getChildAt(0)).getItemViewType());
    }

    @Test
    public void aFinishedRoomPlaysItsReplay() {
        Intent intent = LiveReplayActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1003");
        LiveReplayActivity replay = Robolectric.buildActivity(LiveReplayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("瓷砖铺贴工艺", ((TextView) replay.findViewById(R.id.tv_room_title)).getText().toString());
        assertEquals("安居装饰", ((TextView) replay.findViewById(R.id.tv_host_name)).getText().toString());
    }

    private static LiveListActivity open() {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static List<String> rooms(LiveListActivity list) {
        List<String> rooms = new ArrayList<>();
        for (Object item : list.mAdapter.getData()) {
            HomeLiveEntity.RecordsBean room = (HomeLiveEntity.RecordsBean) item;
            rooms.add(room.getId() + " " + room.getTitle());
        }
        return rooms;
    }
}
