/*
 * Tests the collects screen against a local backend that serves a JSON fixture. Opened with no
 * stored CollectEntity, the screen shows no tabs and asks the background task service to run a
 * sync. The test runs that task, waits until the sync stores CollectEntity, and then checks that a
 * newly created screen has one tab and one web page per kind. Setup and teardown reset the open
 * platform client, so each test builds its client against the current backend URL.
 */
package com.selsavex.zixun.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.selsavex.common.qopenengine.SignInfo;
import com.selsavex.zixun.fragment.WebViewFragment;
import com.selsavex.zixun.util.SettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import backend.BackendServer;

/** My collects: the kinds of collections the server names, one web page tab each. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectsTest {

    /**
     * Started per test on a free port and stopped in stop().
     */
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start(0, new File("src/test/resources/zweb/collects.json"));
        // The app reads this property to find its backend, so it must be set before the client is
        // built.
        System.setProperty("o2o.backend", backend.url());
        // Cleared before init so that init builds a client for this test's backend instead of
        // reusing an earlier one.
        resetOpenPlatformClient();
        Application app = RuntimeEnvironment.getApplication();
        QOPENService.init(app);
        SignInfo key = new SignInfo();
        key.expire_in = 3600;
        key.salt_key = "salt";
        // The key is saved before any screen makes a signed call.
        QOPENService.saveKey(key);
        // Removed so the first screen starts with no stored collects.
        SettingsManager.remove("CollectEntity");
    }

    @After
    public void stop() throws Exception {
        SettingsManager.remove("CollectEntity");
        // The property and the client are both reset so the next test does not reach this backend
        // once it is stopped.
        System.clearProperty("o2o.backend");
        resetOpenPlatformClient();
        backend.stop();
    }

    /** The open platform's client is made once per process, for the host of its time. */
    private static void resetOpenPlatformClient() throws Exception {
        Field engine = QOPENService.class.getDeclaredField("engine");
        engine.setAccessible(true);
        // engine is static, so set is given a null target.
        engine.set(null, null);
    }

    @Test
    public void theCollectsTheServerNamesBecomeTheTabsOfTheNextOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Created only: the pages are web pages whose frames would not settle.
        MyCollectsActivity first = Robolectric.buildActivity(MyCollectsActivity.class).create().get();
        // With nothing stored yet, the pager adapter has no pages.
        assertEquals(0, first.viewPager.getAdapter().getCount());

        // The screen asked the background service to sync the collects; it runs the task.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals("com.selsavex.zixun.task.CollectSyncTask", sync.getStringExtra("com.quavavo.o2o.extra_task"));
        // Starting the service with the recorded intent runs the named task; startId 1 is
        // arbitrary.
        Robolectric.buildService(BackgroundTaskService.class, sync).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        // The sync finishes on another thread, so the test polls the store every 20 ms for up to
        // ten seconds.
        while (SettingsManager.getString("CollectEntity").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        MyCollectsActivity next = Robolectric.buildActivity(MyCollectsActivity.class).create().get();
        TabLayout tabs = next.findViewById(R.id.tab_layout);
        // Two tabs, one per kind of collection the fixture names.
        assertEquals(2, tabs.getTabCount());
        assertEquals("图片", tabs.getTabAt(1).getText().toString());
        ViewPager pager = next.viewPager;
        // getItem builds the page for a position; its HttpUrl argument is the URL that the server
        // gave for that kind.
        WebViewFragment page = (WebViewFragment) ((MyCollectsActivity.CollectsPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals("https://m.example/collect/picture", page.getArguments().getString("HttpUrl"));
    }
}
