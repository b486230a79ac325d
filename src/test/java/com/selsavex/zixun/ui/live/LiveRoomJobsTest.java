/*
 * Drives LiveRoomPresenter through an inner LiveRoomView, Room, that turns each callback into a
 * string in the shared list shown. Each test then compares the whole sequence of what the
 * presenter reported. UserManager and ServerConfig are initialised before any request, and the Rx
 * schedulers are made trampoline so calls complete inline. A BackendServer serving backend.json is
 * reached through Backend.PROPERTY.
 */
package com.selsavex.zixun.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.selsavex.zixun.LiveRoomPresenter;
import com.selsavex.zixun.LiveRoomView;
import com.selsavex.zixun.ServerConfig;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.live.LiveHistoryMsgBean;
import com.selsavex.zixun.model.live.LiveRoomDetailBean;
import com.selsavex.zixun.model.live.LiveRoomDetailEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
 * The live room's jobs through its presenter and the backend stand-in: the room's detail, its chat
 * history and share QR code, and a chat line handed to the room's channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomJobsTest {

    private BackendServer backend;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void start() throws IOException {
        UserManager.init(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().init(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        backend = BackendServer.start(0, new File("src/test/resources/zqavideo/backend.json"));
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
    public void theRoomShowsItsDetailHistoryAndQrCode() {
        LiveRoomPresenter presenter = new LiveRoomPresenter(new Room());
        presenter.setRoomId("1001");
        // Trampoline schedulers make each request finish before the next call, so the entries land
        // in call order: detail first, then history, then the QR code.
        presenter.fetchRoomDetail();
        presenter.initView();
        // Asks for a 58-pixel code; onBitmapReady records the bitmap's size, which gives "qr
        // 58x58".
        presenter.setQrCode("https://m.live-app.example/zx/shop/88/?list_from=QRcode", 58);

        assertEquals("[detail 旧房改造直播答疑 by 安居装饰 (98%), history qj_41: 吊顶多少钱一平？, qr 58x58]", shown.toString());
    }

    @Test
    public void aRoomThatCannotLoadIsReported() {
        LiveRoomPresenter presenter = new LiveRoomPresenter(new Room());
        // The backend answers room "404" with a failure, so onError is the only callback. Only the
        // "error " prefix is checked, because the message text comes from the error path.
        presenter.setRoomId("404");
        presenter.fetchRoomDetail();

        assertEquals(1, shown.size());
        assertTrue(shown.get(0), shown.get(0).startsWith("error "));
    }

    @Test
    public void aQuickMessageGoesToTheRoomsChannel() {
        // With no room id set and nothing fetched, the only callback expected is onChatInput with
        // the same text.
        new LiveRoomPresenter(new Room()).sendChatMessage("开播了吗？");

        assertEquals("[channel 开播了吗？]", shown.toString());
    }

    /**
     * Non-static so its callbacks can append to the enclosing test's shown list. showProgress and
     * hideProgress record nothing, so they never appear in the expected strings.
     */
    private class Room implements LiveRoomView {
        @Override
        public String getRoomIdString() {
            // Fixed at "1001" whatever setRoomId was given, so presenter code that reads the id
            // from the view always sees this room.
            return "1001";
        }

        @Override
        public void onRoomDetailLoaded(LiveRoomDetailEntity entity) {
            // getShopInfo() is dereferenced directly; a detail answer without shop info would
            // throw here instead of recording an entry.
            LiveRoomDetailBean room = entity.getResult();
            shown.add("detail " + room.getTitle() + " by " + room.getShopInfo().getShopName()
                    + " (" + room.getShopInfo().getGoodPercent() + ")");
        }

        @Override
        public void onError(String error) {
            shown.add("error " + error);
        }

        @Override
        public void onHistoryLoaded(List<LiveHistoryMsgBean> list) {
            for (LiveHistoryMsgBean message : list) {
                shown.add("history " + message.getSrc() + ": " + message.getPayload());
            }
        }

        @Override
        public void onBitmapReady(Bitmap bitmap) {
            shown.add("qr " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }

        @Override
        public void onChatInput(String msg) {
            shown.add("channel " + msg);
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public Context getActivityContext() {
            // Returns the application, since no activity is started in these tests.
            return RuntimeEnvironment.getApplication();
        }
    }
}
