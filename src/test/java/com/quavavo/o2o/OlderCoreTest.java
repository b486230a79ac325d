/*
 * Drives the launcher's home screen, the message box, the link handler and the task service
 * through Robolectric with the main looper paused, against a local backend server that setUp
 * starts and tearDown stops around each test. Because the looper is paused, the tests advance it
 * themselves through idle, which runs up to 100 ms of posted work. waitForItems and the task test
 * also sleep between idles so that replies produced on other threads get posted back to the main
 * thread. The tab host runs under the RealTabHost shadows named in @Config. Small helpers read
 * state back out of views: a tab's index by tag, the visible fragment, the number of messages in
 * an adapter, and the activity a link starts.
 */
package com.quavavo.o2o;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListAdapter;
import android.widget.TabHost;

import com.google.zxing.client.android.CaptureActivity;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.FragActivity;
import com.quavavo.o2o.index.main.MainFragment;
import com.quavavo.o2o.index.me.MeFragment;
import com.quavavo.o2o.index.message.HomeMsg;
import com.quavavo.o2o.index.message.MsgMenuActivity;
import com.quavavo.o2o.index.message.bgtask.CheckNewMsgTask;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.index.message.msgUtil.MessageNewNumberUtils;
import com.quavavo.o2o.index.message.msgUtil.MsgUtil;
import com.quavavo.o2o.listview.RefreshListView;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.quavavo.o2o.skin.NavManager;
import com.quavavo.o2o.ui.login.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older generation's jobs: the home screen's tabs, the message box's list from the server, a
 * native link opening its screen, and a background task run by the task service.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OlderCoreTest {
    // Robolectric's application; shadowOf(app) reads back the activities and services it was asked
    // to start.
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before any activity is built, and stopped in tearDown even when a test fails.
        server = OlderBackend.start(app);
    }

    @After
    public void tearDown() {
        OlderBackend.stop(server);
    }

    @Test
    public void theHomeTabsSwitchBetweenTheirScreens() {
        // Initialised before FragActivity is built; setup() then takes the home screen through
        // create, start and resume.
        NavManager.getInstance().init(app);
        ActivityController<FragActivity> controller = Robolectric.buildActivity(FragActivity.class).setup();
        FragActivity home = controller.get();
        TabHost tabs = home.findViewById(android.R.id.tabhost);
        assertEquals("home", tabs.getCurrentTabTag());
        assertTrue(shownFragment(home) instanceof MainFragment);

        // indexOf puts the host back on tab 0, so this click is what moves it to the "me" tab.
        int me = indexOf(tabs, "me");
        tabs.getTabWidget().getChildTabViewAt(me).performClick();
        // The click's fragment change is posted to the paused main looper and only takes effect
        // after idling.
        idle();
        assertEquals("me", tabs.getCurrentTabTag());
        assertTrue(shownFragment(home) instanceof MeFragment);

        // A link to the home tab brings the home screen back to it.
        Intent back = new Intent().putExtra("tab_type", "home");
        // newIntent hands the intent to the running activity instead of building a new one, so the
        // same TabHost is checked afterwards.
        controller.newIntent(back);
        idle();
        assertEquals("home", tabs.getCurrentTabTag());
    }

    @Test
    public void theMessageListLoadsFromTheServer() throws Exception {
        HomeMsg box = Robolectric.buildActivity(HomeMsg.class).setup().get();
        RefreshListView list = box.findViewById(R.id.rl_index_msgs);
        // Waits until the adapter holds at least three PushMessage items; entries of other types
        // are skipped both here and when titles are collected.
        ListAdapter adapter = waitForItems(list, 3);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof PushMessage) {
                titles.add(((PushMessage) item).getTitle());
            }
        }
        assertEquals("Spring sale", titles.get(0));
        assertEquals(3, titles.size());
        // The page is kept for the next time the box opens.
        assertEquals(3, MsgUtil.getCacheMsgs("1").size());
    }

    @Test
    public void aNativeLinkOpensTheScreenThatHandlesIt() {
        // A plain activity is enough as the source of the links, because the starts are read back
        // from the application.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Each call takes the next recorded start, so each link is checked against only the
        // activity it opened.
        assertEquals(MsgMenuActivity.class.getName(), opened(from, "quavavo://main_app/msgBox"));
        assertEquals(SignInActivity.class.getName(), opened(from, "quavavo://main_app/sign"));
        assertEquals(CaptureActivity.class.getName(), opened(from, "quavavo://scan-scan"));
        assertEquals(FragActivity.class.getName(), opened(from, "quavavo://main_app/userCenter"));
    }

    @Test
    public void aScheduledTaskRunsInTheTaskService() throws Exception {
        // Filled by the receiver on the main thread as broadcasts arrive; the loop below polls it.
        final List<Intent> told = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("com.quavavo.o2o.test.new_message"));
        Bundle extra = new Bundle();
        extra.putString("action", "com.quavavo.o2o.test.new_message");
        // scheduleTask only asks for the service to start, and Robolectric records that request
        // rather than running it; the test builds the service from the recorded intent.
        BackgroundTaskService.scheduleTask(app, CheckNewMsgTask.class, extra);

        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        // create() runs onCreate; onStartCommand is then called by hand with start id 1 to run the
        // task.
        BackgroundTaskService service = Robolectric.buildService(BackgroundTaskService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // Up to 200 rounds of a 25 ms sleep and a looper idle, about five seconds: sleeping gives
        // the task's thread time to work, and idling delivers the local broadcast.
        for (int i = 0; i < 200 && told.isEmpty(); i++) {
            Thread.sleep(25);
            idle();
        }
        // Destroyed before the assertions, so this runs even when they fail.
        service.onDestroy();
        assertEquals(1, told.size());
        // Two of the three messages have not expired and nobody has read them yet.
        assertEquals(2, MessageNewNumberUtils.getUnReadCount(MsgMenuActivity.MsgIndex.TEXT));
    }

    /** The activity that the link starts, as the manifest resolves its intent. */
    private String opened(Activity from, String url) {
        // handUri must report the link as handled. Reading the started intent also removes it, so
        // each call sees only its own start.
        assertTrue(HandleUtil.handUri(from, url));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(url, started);
        // An explicit intent names its class. An implicit one is resolved through the package
        // manager from the manifest, the same way Android would resolve it.
        if (started.getComponent() != null) {
            return started.getComponent().getClassName();
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(started, 0);
        assertNotNull(url, info);
        return info.activityInfo.name;
    }

    // Polls up to 200 times with a 25 ms sleep and a 100 ms looper idle. The adapter is fetched
    // again on each round because it may still be null until the reply is posted.
    private static ListAdapter waitForItems(RefreshListView list, int count) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ListAdapter adapter = list.getAdapter();
            if (adapter != null && items(adapter) >= count) {
                return adapter;
            }
            Thread.sleep(25);
            idle();
        }
        // The failure message reports how many messages did arrive, counting zero when no adapter
        // was ever set.
        throw new AssertionError("the list got " + (list.getAdapter() == null ? 0 : items(list.getAdapter())) + " messages");
    }

    // Counts only PushMessage entries, so other rows in the adapter do not count toward the
    // expected number of messages.
    private static int items(ListAdapter adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof PushMessage) {
                n++;
            }
        }
        return n;
    }

    // TabWidget exposes no tags, so each tab is selected in turn and its tag is read from the
    // host. On a match the host is set back to tab 0 and idled. For example, with tabs tagged
    // home, x and me, asking for "me" returns 2.
    private static int indexOf(TabHost tabs, String tag) {
        for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
            tabs.setCurrentTab(i);
            if (tag.equals(tabs.getCurrentTabTag())) {
                tabs.setCurrentTab(0);
                idle();
                return i;
            }
        }
        throw new AssertionError("no tab " + tag);
    }

    // Returns the first visible fragment in the support manager's list, or null; a null result
    // makes the callers' instanceof assertions fail.
    private static Fragment shownFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    // Runs main-looper work that falls due within the next 100 ms of looper time, so short delayed
    // posts run as well as those already due.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
