/*
 * Runs the older message box against a backend served from a JSON file. Setup clears the kept
 * settings store, opens the box through its app link from a plain activity, and builds the box
 * from the intent that link started. Each test goes through open(), which taps a kind, builds its
 * list screen and waits for the messages to load, and leave(), which goes back and resumes the box
 * so that it shows its counts. Because the looper is paused, main-thread work runs only when a
 * test idles it.
 */
package com.quavavo.o2o;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.message.HomeMsg;
import com.quavavo.o2o.index.message.HomeMsgSetting;
import com.quavavo.o2o.index.message.HomeTextImgMsg;
import com.quavavo.o2o.index.message.MsgMenuActivity;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.listview.RefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older message box as its link opens it (src/test/resources/older2/msgbox.json: two text
 * messages, one decoration-class message): each list shows and counts its own kind, its rows
 * show their times as dates, and the list's settings keep the push switch.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OlderMessageBoxTest {
    private Application app;
    private BackendServer server;
    /**
     * The box's controller is kept so that open() can pause it and leave() can resume it, the way
     * covering and uncovering it would.
     */
    private ActivityController<MsgMenuActivity> box;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = OlderBackend.start(app, "src/test/resources/older2/msgbox.json");
        // The kept lists and counts live in a store made once per process: start from this app's.
        Field settings = Settings.class.getDeclaredField("settings");
        settings.setAccessible(true);
        settings.set(null, null);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // handUri reports whether the link was handled. The screen it starts is then taken from
        // the application's started intents.
        assertTrue(HandleUtil.handUri(home, "quavavo://main_app/msgBox"));
        box = Robolectric.buildActivity(MsgMenuActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @After
    public void tearDown() {
        OlderBackend.stop(server);
    }

    @Test
    public void theClassListShowsItsOwnMessagesUnderItsTitleAndCountsThem() throws Exception {
        ActivityController<? extends HomeMsg> classes = open(R.id.msg_text_img, HomeTextImgMsg.class);
        assertEquals("[Choosing floor tiles]", titles(classes.get()).toString());
        assertEquals("装修课堂", ((TextView) classes.get().findViewById(R.id.title_bar)).getText().toString());

        leave(classes);
        // Each kind counts only its own messages. After the class list is left, its badge shows
        // the one decoration-class message and the text kind shows none.
        assertEquals("1", count(R.id.msg_text_img_count));
        assertEquals(null, count(R.id.msg_text_count));
    }

    @Test
    public void leavingTheMessagesLeavesNoCountOnTheClassList() throws Exception {
        ActivityController<? extends HomeMsg> messages = open(R.id.msg_text, HomeMsg.class);
        assertEquals(2, titles(messages.get()).size());
        RefreshListView list = messages.get().findViewById(R.id.rl_index_msgs);
        TextView time = null;
        // Not every child of the list has a time view, so the loop takes the first row that does.
        // It stops at the end of the visible children.
        for (int i = 0; time == null && i < list.getChildCount(); i++) {
            time = list.getChildAt(i).findViewById(R.id.msg_time);
        }
        // The expected text is formatted from the same millisecond value with the same pattern and
        // default locale, so it holds in any time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(1765000000000L)),
                time.getText().toString());

        leave(messages);
        // The text kind's badge shows its two messages, and the class kind's badge stays hidden.
        assertEquals("2", count(R.id.msg_text_count));
        assertEquals(null, count(R.id.msg_text_img_count));
    }

    @Test
    public void theListsSettingsOpenAndKeepThePushSwitch() throws Exception {
        HomeMsg messages = open(R.id.msg_text, HomeMsg.class).get();
        messages.findViewById(R.id.tv_msg_set).performClick();
        Intent settings = shadowOf(messages).getNextStartedActivity();
        assertEquals(HomeMsgSetting.class.getName(), settings.getComponent().getClassName());
        // The first settings screen flips the push switch and finishes. A second screen built from
        // the same intent has to read the kept state back.
        HomeMsgSetting first = Robolectric.buildActivity(HomeMsgSetting.class, settings).setup().get();
        first.findViewById(R.id.iv_msg_switch).performClick();
        first.finish();

        HomeMsgSetting again = Robolectric.buildActivity(HomeMsgSetting.class, settings).setup().get();
        ImageView pushSwitch = again.findViewById(R.id.iv_msg_switch);
        // The drawable's source resource shows that the switch is off. With push off, the time
        // picker is disabled as well.
        assertEquals(R.drawable.off, shadowOf(pushSwitch.getDrawable()).getCreatedFromResId());
        assertFalse(again.findViewById(R.id.tv_time_sel).isEnabled());
    }

    /** Taps a kind of the box and waits for its list to load. */
    private <T extends HomeMsg> ActivityController<T> open(int kind, Class<T> screen) throws InterruptedException {
        box.get().findViewById(kind).performClick();
        Intent started = shadowOf(box.get()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Pausing the box as the list covers it lets leave() resume it later, and the counts are
        // checked after that resume.
        box.pause();
        ActivityController<T> list = Robolectric.buildActivity(screen, started).setup();
        // Loading finishes off the main thread. Each round sleeps 25 ms of real time for that work
        // and then runs 100 ms of queued main-thread tasks. After 200 rounds (about 5 s) the list
        // is returned even if empty, and the test's asserts report the failure.
        for (int i = 0; i < 200 && titles(list.get()).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return list;
    }

    /** Back from a list to the box. */
    private void leave(ActivityController<? extends HomeMsg> list) {
        list.get().findViewById(R.id.title_back).performClick();
        // The list is taken through the rest of its lifecycle before the box resumes, so whatever
        // it keeps on leaving is stored before the box reads its counts.
        list.pause().stop().destroy();
        box.resume();
    }

    /** The count shown on a kind of the box, null when none shows. */
    private String count(int id) {
        TextView count = box.get().findViewById(id);
        // A hidden badge gives null, so tests can state "no count" with assertEquals(null, ...).
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    private static List<String> titles(HomeMsg list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = ((RefreshListView) list.findViewById(R.id.rl_index_msgs)).getAdapter();
        // The adapter is null until the list is filled. Only PushMessage items are counted, so
        // other rows such as headers are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PushMessage) {
                titles.add(((PushMessage) adapter.getItem(i)).getTitle());
            }
        }
        return titles;
    }
}
