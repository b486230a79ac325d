package com.selsavex.zixun.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.constants.PlayParameter;
import com.quavavo.o2o.R;
import com.selsavex.zixun.ChatMessage;
import com.selsavex.zixun.LiveChatInputFragment;
import com.selsavex.zixun.LiveRoomPresenter;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.live.adapter.MessageAdapter;
import com.selsavex.zixun.ui.live.fragment.LiveDesignerOrderFragment;
import com.selsavex.zixun.ui.live.fragment.LiveWheelPickerFragment;

import antistatic.spinnerwheel.AbstractWheel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.Backend;
import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The audience's live room against the backend stand-in (src/test/resources/zqavideo/room.json):
 * entered from the live list, a finished live, a chat line, and the designer's order sheet with
 * its wheel picker; and the host's room taking a guest whose video arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudienceRoomTest {

    private BackendServer backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws IOException {
        UserManager.clearUserInfo();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        backend = BackendServer.start(0, new File("src/test/resources/zqavideo/room.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        // The rooms' timers and bus subscriptions end with them.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        UserManager.clearUserInfo();
        PlayParameter.PLAY_PARAM_URL = "";
    }

    @Test
    public void theLiveListOpensTheRoomWithItsHostAndStream() {
        LiveListActivity list = keep(Robolectric.buildActivity(LiveListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list.mAdapter.getHeaderLayout().findViewById(R.id.root).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveAudienceActivity.class.getName(), intent.getComponent().getClassName());

        LiveAudienceActivity room = open(intent);

        assertEquals("安居装饰", text(room, R.id.tv_nickname));
        assertEquals("金牌装企", text(room, R.id.tv_top_level));
        assertEquals("好评率98%", text(room, R.id.tv_live_room_desc));
        assertEquals("rtmp://live.example/zx/1001", PlayParameter.PLAY_PARAM_URL);
    }

    @Test
    public void aFinishedLiveOpensItsEndPage() {
        LiveAudienceActivity room = open(LiveAudienceActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), "1004"));

        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveFinishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1004", next.getStringExtra("live_room_id"));
        assertTrue(room.isFinishing());
    }

    @Test
    public void aChatLineSentShowsInTheRoomsChat() {
        HashMap<String, String> session = new HashMap<>();
        session.put("session_id", "s-7");
        session.put("id", "7");
        session.put("nike_name", "小林");
        UserManager.saveData(session);
        LiveAudienceActivity room = open(LiveAudienceActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), "1001"));
        room.findViewById(R.id.view_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveChatInputFragment input = find(room, LiveChatInputFragment.class);
        ((EditText) input.requireView().findViewById(R.id.et_live_chat)).setText("开播了吗？");
        input.requireView().findViewById(R.id.tv_live_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView chat = room.findViewById(R.id.rv_chat);
        MessageAdapter adapter = (MessageAdapter) chat.getAdapter();
        ChatMessage last = adapter.getData().get(adapter.getData().size() - 1);
        assertEquals("小林: 开播了吗？", last.getNickname() + ": " + last.getContent());
    }

    @Test
    public void theDesignerOrderSheetTakesTheWheelsChoice() {
        LiveAudienceActivity room = open(LiveAudienceActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), "1005"));
        // The manifest holds the room in portrait, as a device does.
        room.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        room.findViewById(R.id.siv_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveDesignerOrderFragment order = find(room, LiveDesignerOrderFragment.class);
        assertEquals("林工", ((TextView) order.requireView().findViewById(R.id.tv_name)).getText().toString());

        order.requireView().findViewById(R.id.tv_audience_house_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveWheelPickerFragment picker = find(room, LiveWheelPickerFragment.class);
        ((AbstractWheel) picker.requireView().findViewById(R.id.wheel_picker)).setCurrentItem(2);
        picker.requireView().findViewById(R.id.sure_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("三居室", ((TextView) order.requireView().findViewById(R.id.tv_audience_house_type)).getText().toString());
    }

    @Test
    public void aTapOnTheMaskClosesTheWheelWithoutAChoice() {
        LiveAudienceActivity room = open(LiveAudienceActivity.Companion.getIntent(RuntimeEnvironment.getApplication(), "1005"));
        room.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        room.findViewById(R.id.siv_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveDesignerOrderFragment order = find(room, LiveDesignerOrderFragment.class);
        TextView houseType = order.requireView().findViewById(R.id.tv_audience_house_type);
        String before = houseType.getText().toString();
        houseType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveWheelPickerFragment picker = find(room, LiveWheelPickerFragment.class);

        picker.requireView().findViewById(R.id.mask_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(picker.isAdded());
        assertEquals(before, houseType.getText().toString());
    }

    @Test
    public void theHostsRoomTakesAGuestWhoseVideoArrives() {
        // The host's room is only built: its layout here holds the chat list in a LinearLayout,
        // which the room's setup casts to ConstraintLayout's params.
        LiveBroadcasterActivity room = Robolectric.buildActivity(LiveBroadcasterActivity.class,
                LiveBroadcasterActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1001")).get();
        room.initRtcEngine();
        room.presenter = new LiveRoomPresenter(room);

        room.getMHandler().onFirstRemoteVideoDecoded(41, 640, 360, 0);

        assertTrue(room.isConnecting());
        assertEquals("qj_41", room.getConnectedUser());
    }

    private <T extends android.app.Activity> ActivityController<T> keep(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    private LiveAudienceActivity open(Intent intent) {
        LiveAudienceActivity room = keep(Robolectric.buildActivity(LiveAudienceActivity.class, intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    private static String text(LiveAudienceActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
