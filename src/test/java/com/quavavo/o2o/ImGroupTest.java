/*
 * Each test starts the server with the seed data and registers an anonymous subscriber on the
 * shared EventBus that appends every GroupInfoEvent to a list. It then asks GroupUtils to refresh
 * one group and waits for exactly one event. Teardown unregisters the subscriber before stopping
 * the server, since the bus instance outlives the test. With the looper paused, nothing posted to
 * the main thread runs until the test advances it.
 */
package com.quavavo.o2o;

import android.app.Application;
import android.os.Looper;

import com.quavavo.o2o.common.EventBus;
import com.quavavo.o2o.rc.event.GroupInfoEvent;
import com.quavavo.o2o.rc.util.GroupUtils;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM groups: a group's details come from the server and are told to the screens; a group the
 * server doesn't know is told as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ImGroupTest {
    private BackendServer server;
    private final List<GroupInfoEvent> told = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void onGroupInfo(GroupInfoEvent event) {
            told.add(event);
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = OlderBackend.start(app);
        EventBus.getInstance().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getInstance().unregister(listener);
        OlderBackend.stop(server);
    }

    @Test
    public void aGroupsDetailsComeFromTheServer() throws Exception {
        GroupUtils.rc_refreshGroupInfo("g12", null);
        waitForEvent();
        assertTrue(told.get(0).success);
        assertEquals("g12", told.get(0).gid);
        assertEquals("Riverside neighbours", told.get(0).group.groupname);
        assertEquals("Tiling starts Monday.", told.get(0).group.notice);
    }

    @Test
    public void aGroupTheServerDoesNotKnowIsToldAsAFailure() throws Exception {
        GroupUtils.rc_refreshGroupInfo("g99", null);
        waitForEvent();
        assertFalse(told.get(0).success);
        assertEquals("g99", told.get(0).gid);
    }

    /**
     * Runs up to 200 rounds of 25 ms real sleep plus 100 ms of looper time, about 5 s of wall
     * clock, and leaves early once anything is recorded; the final check then fails on no event
     * and on a duplicate.
     */
    private void waitForEvent() throws InterruptedException {
        for (int i = 0; i < 200 && told.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, told.size());
    }
}
