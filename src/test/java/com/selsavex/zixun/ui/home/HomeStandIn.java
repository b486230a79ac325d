package com.selsavex.zixun.ui.home;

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
        UserManager.init(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().init(RuntimeEnvironment.getApplication());
        HashMap<String, String> session = new HashMap<>();
        session.put("session_id", "s-7");
        session.put("id", "7");
        UserManager.saveData(session);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BackendServer backend = BackendServer.start(0, new File("src/test/resources/zhome/backend.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
        return new HomeStandIn(backend);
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
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    public void stop() {
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
