/*
 * Sets up the app's backend for Robolectric tests. start() signs a user in, makes Rx io and
 * main-thread work run in place, starts a BackendServer on the given JSON file and publishes its
 * URL under Backend.PROPERTY. startOnMainLooper() then moves main-thread work back onto the main
 * looper, so its callers must idle that looper. Every start must be paired with stop(), which
 * undoes the property, the server and both Rx hooks.
 */
package com.selsavex.zixun.ui.home;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selsavex.zixun.ServerConfig;
import com.selsavex.zixun.UserManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import backend.Backend;
import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The backend stand-in with the home's data, a signed-in user, and requests answered in the
 * calling thread, for the tests of the home's tabs and pages.
 */
public final class HomeStandIn {

    private final BackendServer backend;

    private HomeStandIn(BackendServer backend) {
        this.backend = backend;
    }

    public static HomeStandIn start() throws IOException {
        return start("src/test/resources/zhome/backend.json");
    }

    public static HomeStandIn start(String data) throws IOException {
        // The user store and the server config are initialised on the test application before the
        // session is saved into it.
        UserManager.init(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().init(RuntimeEnvironment.getApplication());
        HashMap<String, String> session = new HashMap<>();
        session.put("session_id", "s-7");
        session.put("id", "7");
        UserManager.saveData(session);
        // Trampoline scheduling runs each task on the subscribing thread, so a request and its
        // answer complete inside the call that made it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BackendServer backend = BackendServer.start(0, new File(data));
        System.setProperty(Backend.PROPERTY, backend.url());
        return new HomeStandIn(backend);
    }

    /**
     * The same, with results reaching the screens through the main looper, as on a device: a
     * screen's views are set up before its first request answers.
     */
    public static HomeStandIn startOnMainLooper(String data) throws IOException {
        HomeStandIn standIn = start(data);
        // Only the main-thread hook is replaced, so io work still runs inline while callbacks wait
        // in the looper until a test idles it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        return standIn;
    }

    /** What the stand-in now holds at a path, as a GET reads it. */
    public String read(String path) throws IOException {
        try (InputStream in = new URL(backend.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lays a list (or any view) out on a phone-sized screen, so its rows exist. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Layout uses the measured height, so a list shorter than 1920 takes just its rows'
        // height; RecyclerView binds holders only for rows inside this area.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** A finger's tap on a view, through its window, as the touch listeners of the lists it sits in hear it. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap lands at the view's centre in window coordinates: a 200×100 view at (40, 300) is
        // hit at (140, 350).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events go to the root view at one point, the up 50 ms after the down, so the
        // parents' touch listeners see the whole gesture.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public void stop() {
        // The Rx hooks are reset last, which returns io and main-thread scheduling to their
        // defaults for later tests.
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
