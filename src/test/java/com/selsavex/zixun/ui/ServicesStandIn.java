/*
 * Prepares a test process for the service screens. start signs in user "7" by saving a session map
 * through UserManager, and points RxJava's io scheduler and RxAndroid's main scheduler at
 * trampoline. It then starts a BackendServer from a JSON file and publishes that server's url
 * under Backend.PROPERTY. stop clears the property, stops the server and resets both Rx plugin
 * sets, so every start must be paired with a stop. read lets a test look at the server's data
 * after the app has written to it.
 */
package com.selsavex.zixun.ui;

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
 * The backend stand-in with the service screens' data, a signed-in user, and requests answered in
 * the calling thread, for the tests of the task center, coins, withdrawal, reservation and diary.
 */
public final class ServicesStandIn {

    private final BackendServer backend;

    private ServicesStandIn(BackendServer backend) {
        this.backend = backend;
    }

    public static ServicesStandIn start() throws IOException {
        // Default data file used by the service screen tests.
        return start("src/test/resources/zservices/backend.json");
    }

    public static ServicesStandIn start(String data) throws IOException {
        // UserManager and ServerConfig are initialised with the Robolectric application before the
        // session is saved.
        UserManager.init(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().init(RuntimeEnvironment.getApplication());
        HashMap<String, String> session = new HashMap<>();
        session.put("session_id", "s-7");
        session.put("id", "7");
        UserManager.saveData(session);
        // With trampoline in place of the io and main schedulers, a subscription does its request
        // and delivers its result on the calling thread before returning; CoinPagesTest reads its
        // recorded view calls right after doSubscription because of this.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BackendServer backend = BackendServer.start(0, new File(data));
        // The server's url is published under Backend.PROPERTY for the code that reads that
        // property.
        System.setProperty(Backend.PROPERTY, backend.url());
        return new ServicesStandIn(backend);
    }

    /** What the stand-in now holds at a path, as a GET reads it. */
    public String read(String path) throws IOException {
        // A plain GET on the server url plus path; the whole body is read as UTF-8, and the stream
        // is closed by try-with-resources even if reading fails.
        try (InputStream in = new URL(backend.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public void stop() {
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
        // Restores RxJava's default schedulers so later tests in the same process do not inherit
        // the trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
