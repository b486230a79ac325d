/*
 * Drives DesignerListPresenter and FreeDesignerPresenter against a BackendServer that answers from
 * backend.json, and records what each callback receives as strings in heard, in call order.
 * start() makes the RxJava io and Android main schedulers trampoline on the test thread, so each
 * load has called back before the next line runs and the asserts can read heard by index. The
 * server's address is published as the Backend.PROPERTY system property. stop() clears it, stops
 * the server and restores the schedulers.
 */
package com.selsavex.zixun.ui.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selsavex.zixun.DesignerListPresenter;
import com.selsavex.zixun.DesignerListView;
import com.selsavex.zixun.FreeDesignerListView;
import com.selsavex.zixun.FreeDesignerPresenter;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ServerConfig;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.designer.DesignerFreeEntity;
import com.selsavex.zixun.model.designer.DesignerListEntity;
import com.selsavex.zixun.model.designer.DesignerOptionsEntity;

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

/** The find-designer lists load their designers, page by page, from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DesignerListTest {

    private BackendServer backend;
    /**
     * Every callback appends here, and the tests assert on entries by position, so the order of
     * the loads fixes the indices.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() throws IOException {
        UserManager.init(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().init(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Port 0 is passed here, and the address actually in use is read back through url().
        backend = BackendServer.start(0, new File("src/test/resources/zpictures/backend.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
        // Resetting undoes the trampoline handlers, which are static and would otherwise stay in
        // force for later test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void thePaidListLoadsPageAfterPageAndItsFilterGroups() {
        PaidList view = new PaidList();
        DesignerListPresenter presenter = new DesignerListPresenter(view);

        presenter.loadDesignerList(new Recorder<DesignerListEntity>() {
            @Override
            public void onRemoteResultSuccess(DesignerListEntity result) {
                for (DesignerListEntity.Designer d : result.getDesignerList()) {
                    // Adds one entry per designer as id:name:fee:picture count, so the two
                    // designers of the first page fill indices 0 and 1.
                    heard.add(d.getDesignerId() + ":" + d.getDesignerName() + ":" + d.getDesignerFee() + ":" + d.getImgList().size());
                }
            }
        });
        // getParams reads this field into page_index, so the next request asks for page 1 where
        // the first load asked for page 0.
        view.page = 1;
        presenter.requestDesigners(new Recorder<DesignerListEntity>() {
            @Override
            public void onRemoteResultSuccess(DesignerListEntity result) {
                heard.add("page 1: " + result.getDesignerList().get(0).getDesignerName());
            }
        });
        presenter.loadFilterOptions(new Recorder<DesignerOptionsEntity>() {
            @Override
            public void onRemoteResultSuccess(DesignerOptionsEntity result) {
                heard.add(result.getResult().size() + " groups, " + result.getResult().get(1).getTitle());
            }
        });

        assertEquals("d1:Chen Yu:120:2", heard.get(0));
        // The fee is compared as text: this designer's fee comes back as 价格面议 rather than a
        // number, and it has no pictures.
        assertEquals("d2:Wang Li:价格面议:0", heard.get(1));
        assertEquals("page 1: Zhao Min", heard.get(2));
        // Three filter groups arrive, and the title checked is the second group's, at index 1.
        assertEquals("3 groups, 风格", heard.get(3));
    }

    @Test
    public void theFreeListLoadsItsDesignersWithTheirLinks() {
        // The params come from a lambda here instead of a view field: page 0, with 15 per page.
        FreeDesignerPresenter presenter = new FreeDesignerPresenter(() -> {
            HashMap<Object, Object> params = new HashMap<>();
            params.put("page", 0);
            params.put("limit", 15);
            return params;
        });

        presenter.fetchDesigners(new Recorder<DesignerFreeEntity>() {
            @Override
            public void onRemoteResultSuccess(DesignerFreeEntity result) {
                DesignerFreeEntity.Designer d = result.getResult().getDesignerList().get(0);
                // getAreaList is printed with List's toString, hence the bracketed,
                // comma-separated areas in the expected text.
                heard.add(d.getRealName() + " " + d.getAreaList() + " " + d.getLink());
            }
        });

        assertEquals("Liu Fang [浦东, 徐汇] quavavo://designer?id=41", heard.get(0));
    }

    @Test
    public void aFailedPageReachesTheCallbackAsAFailure() {
        // The server is stopped before the call, so the request gets no answer and must take the
        // failure path.
        backend.stop();
        new DesignerListPresenter(new PaidList()).loadDesignerList(new Recorder<>());

        // Exactly one entry proves the success callback never ran; the Recorder's failure path
        // writes failed plus the error's message.
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("failed"));
    }

    /**
     * Supplies the paid list's request inputs; page is mutable so a test can move to a later page
     * between requests.
     */
    private static class PaidList implements DesignerListView {
        int page;

        @Override
        public HashMap<Object, Object> getParams() {
            HashMap<Object, Object> params = new HashMap<>();
            params.put("page_index", page);
            params.put("page_size", 15);
            return params;
        }

        @Override
        public String getFilterTypeIds() {
            return "1,2,3";
        }

        @Override
        public int getListLimit() {
            return 30;
        }
    }

    /**
     * Inner rather than static so it can write to heard. Tests override onRemoteResultSuccess for
     * their own entries and keep the failure path, which marks its entry with a failed prefix.
     */
    private class Recorder<T> implements RemoteRequest.ResultCallback2<T, Error> {
        @Override
        public void onRemoteResultSuccess(T result) {
            heard.add("loaded");
        }

        @Override
        public void onRemoteResultFail(Error error) {
            heard.add("failed " + error.getMessage());
        }
    }
}
