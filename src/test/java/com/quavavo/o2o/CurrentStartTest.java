package com.quavavo.o2o;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.DataManage;
import com.selsavex.zixun.LaunchTask;
import com.selsavex.zixun.model.home.recommend.RecommendItemBean;
import com.selsavex.zixun.ui.home.CHomeFragment;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.home.homepage.RcmdFragment;
import com.selsavex.zixun.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The current generation's start from the manifest's launcher: the splash asks for privacy consent
 * on a first start, reaches the home with its feed once the user agrees, and shows the splash ad
 * the first start fetched, with its skip countdown, on the next start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class CurrentStartTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, new File("src/test/resources/zhome/start.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
    }

    @Test
    public void agreeingReachesTheHomeWithItsFeedAndTheNextStartShowsTheSplashAd() throws Exception {
        Activity home = StartApp.run(app, SplashActivity.class);

        assertEquals(HomeActivity.class, home.getClass());
        assertTrue(DataManage.isPrivacyAccepted());
        List<String> titles = new ArrayList<>();
        for (RecommendItemBean item : feed((HomeActivity) home)) {
            titles.add(item.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("89平北欧三居") && titles.contains("老房翻新全过程"));

        // The start-up task the splash started keeps the backend's splash ad for the next start.
        Intent task = shadowOf(app).getNextStartedService();
        while (task != null && !LaunchTask.class.getName().equals(task.getComponent().getClassName())) {
            task = shadowOf(app).getNextStartedService();
        }
        assertNotNull(task);
        Robolectric.buildIntentService(LaunchTask.class, task).create().startCommand(0, 1);
        for (int i = 0; i < 100 && DataManage.getSplashAd(app) == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("901", DataManage.getSplashAd(app).getId());

        // The home's endless loading animations stay on: frames run only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class))
                .setup().get();
        TextView timer = splash.findViewById(R.id.tv_timer);
        idle(1900);
        assertEquals(View.GONE, timer.getVisibility());
        // The ad shows after 2 s, then the skip label counts the seconds down to the home.
        idle(1300);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.sdv_ad).getVisibility());
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("跳过 3", timer.getText().toString());
        idle(1000);
        assertEquals("跳过 2", timer.getText().toString());
        assertNull(nextScreen());
        idle(1000);
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingThePrivacyPolicyKeepsTheDialogAndGoesNowhere() {
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class))
                .setup().get();
        Fragment dialog = splash.getSupportFragmentManager().findFragmentByTag("privacy_policy");
        assertNotNull(dialog);

        dialog.getView().findViewById(R.id.tv_disagree).performClick();
        idle(10000);

        assertEquals(app.getString(R.string.txt_disagree_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertFalse(DataManage.isPrivacyAccepted());
        assertNull(nextActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @SuppressWarnings("unchecked")
    private static List<RecommendItemBean> feed(HomeActivity home) {
        return ((BaseQuickAdapter<RecommendItemBean, ?>) feedList(home).getAdapter()).getData();
    }

    /** The list of the home's recommend feed. */
    static RecyclerView feedList(HomeActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CHomeFragment) {
                for (Fragment channel : tab.getChildFragmentManager().getFragments()) {
                    if (channel instanceof RcmdFragment) {
                        return channel.requireView().findViewById(R.id.recycler_view);
                    }
                }
            }
        }
        throw new AssertionError("no recommend feed on the home");
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next screen started, past the translucent pages over the splash (the install report). */
    private Intent nextScreen() throws Exception {
        Intent next = nextActivity();
        while (next != null && StartApp.isPopUp(app, next)) {
            next = nextActivity();
        }
        return next;
    }

    /** The clock moves on in steps of 100 ms, frames running at each step (as on a device's vsync). */
    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
        }
    }
}
