/*
 * Runs the video list and video detail presenters directly, without screens, against a
 * BackendServer started from a JSON file. RxJava's io scheduler and RxAndroid's main-thread
 * scheduler are both replaced with trampoline, so each request and its callback finish on the test
 * thread before the load call returns; the second request relies on this to read the first one's
 * result straight away. Callbacks gather ids, titles and video URLs into lists, any failure
 * becomes an AssertionError, and teardown resets both plugin hooks.
 */
package com.selsavex.zixun.ui.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ServerConfig;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.VideoDetailPresenter;
import com.selsavex.zixun.VideoDetailView;
import com.selsavex.zixun.model.video.VideoListEntity;
import com.selsavex.zixun.model.video.VideoListResult;
import com.selsavex.zixun.ui.video.presenter.VideoListContract;
import com.selsavex.zixun.ui.video.presenter.VideoListPresenter;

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
import java.util.HashMap;
import java.util.List;

import backend.Backend;
import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The video jobs against the backend stand-in: the video list, and a video of it opening its
 * detail, whose pager plays the video and the ones after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoJobsTest {

    private BackendServer backend;

    @Before
    public void start() throws IOException {
        // UserManager and ServerConfig get the application before any request is built.
        UserManager.init(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().init(RuntimeEnvironment.getApplication());
        // trampoline runs scheduled work on the calling thread, so no waiting or looper idling is
        // needed.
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
    public void aVideoOfTheListOpensItsDetail() {
        List<String> listed = new ArrayList<>();
        HashMap<String, Object> page = new HashMap<>();
        // First page, ten videos at most.
        page.put("page_index", 0);
        page.put("page_size", 10);
        new VideoListPresenter(new ListView()).loadVideoList(page, new Callback<>(result -> {
            for (VideoListEntity video : result.getRecords()) {
                listed.add(video.getId() + " " + video.getTitle());
            }
        }));

        List<String> played = new ArrayList<>();
        HashMap<String, Object> detail = new HashMap<>();
        // The id is the first space-separated token of an entry such as "501 小户型收纳改造", giving
        // "501" for the detail request.
        detail.put("id", listed.get(0).split(" ")[0]);
        detail.put("page_index", 0);
        detail.put("page_size", 10);
        new VideoDetailPresenter(new DetailView()).requestVideoList(detail, new Callback<>(result -> {
            for (VideoListEntity video : result.getRecords()) {
                played.add(video.getVideoUrl());
            }
        }));

        assertEquals("[501 小户型收纳改造, 502 旧房翻新一周记]", listed.toString());
        // The chosen video and the one after it come back in order, each as its playback URL.
        assertEquals("[https://video.example/501.m3u8, https://video.example/502.m3u8]", played.toString());
    }

    /**
     * Lets a lambda supply the success handling, so one Callback class serves both result types.
     */
    private interface Shown<T> {
        void show(T result);
    }

    private static class Callback<T> implements RemoteRequest.ResultCallback2<T, Error> {
        private final Shown<T> shown;

        Callback(Shown<T> shown) {
            this.shown = shown;
        }

        @Override
        public void onRemoteResultSuccess(T result) {
            shown.show(result);
        }

        @Override
        public void onRemoteResultFail(Error error) {
            // A failed request fails the test with its cause, instead of surfacing later as an
            // empty list and an index error.
            throw new AssertionError("request failed", error);
        }
    }

    /**
     * Progress calls do nothing, and the context handed out is the application, as no activity
     * exists here.
     */
    private abstract static class NoProgress {
        public void showProgress() {
        }

        public void hideProgress() {
        }

        public Context getActivityContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    private static class ListView extends NoProgress implements VideoListContract.VideoListView {
    }

    private static class DetailView extends NoProgress implements VideoDetailView {
    }
}
