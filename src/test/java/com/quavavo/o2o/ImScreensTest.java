/*
 * The tests drive the group screens, the group link router and the map share page against the
 * seeded server, which is started fresh for each test. The looper is paused, so each test polls:
 * it sleeps briefly on the test thread and then runs the main looper for 100 ms of its clock
 * through idle, up to 200 times, until the awaited state appears. The service tests build
 * RCIMServiceImpl themselves and destroy it at the end; only the detail test also wires its binder
 * into bindService.
 */
package com.quavavo.o2o;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.rc.ConversationActivity;
import com.quavavo.o2o.rc.GroupDetailActivity;
import com.quavavo.o2o.rc.GroupListFragment;
import com.quavavo.o2o.rc.GroupMainActivity;
import com.quavavo.o2o.rc.RCIMServiceImpl;
import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.ui.map.MapShareAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM screens: the groups of the user's city come from the server and a tap opens the group;
 * a group's link opens its conversation through the IM service.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ImScreensTest {
    private Application app;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = OlderBackend.start(app);
    }

    @After
    public void tearDown() {
        OlderBackend.stop(server);
    }

    @Test
    public void theCitysGroupsLoadAndATapOpensTheGroup() throws Exception {
        GroupMainActivity main = Robolectric.buildActivity(GroupMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.contentPager);
        pager.setCurrentItem(1);
        idle();
        GroupListFragment groups = null;
        // Every fragment the activity's manager holds is scanned, and the last GroupListFragment
        // found is the one kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupListFragment) {
                groups = (GroupListFragment) f;
            }
        }
        assertNotNull(groups);
        ListView list = groups.getView().findViewById(R.id.group_list);
        // The adapter may still be null or still filling while the server reply is pending, so
        // both are checked each round.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Thread.sleep(25);
            idle();
        }
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());

        // Row order is not relied on: whichever of the first two rows holds g12 is tapped, and the
        // tap must start GroupDetailActivity with GID g12.
        int riverside = ((RcGroup) adapter.getItem(0)).groupid.equals("g12") ? 0 : 1;
        list.performItemClick(list, riverside, riverside);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("g12", opened.getStringExtra("GID"));
    }

    @Test
    public void aGroupOpenedByItsIdCanBeJoinedOnceItsCountsArrive() throws Exception {
        ServiceController<RCIMServiceImpl> service = Robolectric.buildService(RCIMServiceImpl.class).create();
        // Robolectric answers a bindService for this component with the binder the created service
        // returns, so the detail screen talks to this very instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RCIMServiceImpl.class),
                service.get().onBind(new Intent(app, RCIMServiceImpl.class)));
        Intent intent = new Intent(app, GroupDetailActivity.class).putExtra("GID", "g12");
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, intent).setup().get();
        TextView join = detail.findViewById(R.id.group_btn_join);
        // The join button stays disabled until the group's counts have come back, so its state is
        // what the loop polls.
        for (int i = 0; i < 200 && !join.isEnabled(); i++) {
            Thread.sleep(25);
            idle();
        }
        // 38 of 200 members: the group can be joined
        assertTrue(join.isEnabled());
        assertEquals("加入", join.getText().toString());
        service.destroy();
    }

    @Test
    public void aGroupLinkOpensItsConversation() {
        ServiceController<RCIMServiceImpl> service = Robolectric.buildService(RCIMServiceImpl.class).create();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // open returns true when the router handles the link; the conversation it starts carries
        // targetId g12 and joingroup true in its data URI.
        assertTrue(UrlRouter.open(from, "http://groupserver.example/index.php/im/index?groupid=g12&title=Riverside"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("g12", started.getData().getQueryParameter("targetId"));
        assertEquals("true", started.getData().getQueryParameter("joingroup"));
        // Resolving the started intent through the package manager checks that the manifest routes
        // it to ConversationActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(started, 0);
        assertEquals(ConversationActivity.class.getName(), handler.activityInfo.name);
        service.destroy();
    }

    @Test
    public void theMapPageSendsThePlaceWhoseAddressIsNotFound() throws Exception {
        // The map's snapshot is saved in the image folder.
        Field images = DataManager.class.getDeclaredField("mImageDir");
        // The private image folder is swapped for the cache directory through reflection, and the
        // old value is kept for the finally block to put back.
        images.setAccessible(true);
        Object folder = images.get(DataManager.getInstance());
        images.set(DataManager.getInstance(), app.getCacheDir());
        // The launcher sets up the toasts (MainActivity).
        Toaster.init(CrashApplication.getInstance(), app);
        try {
            MapShareAddress map = Robolectric.buildActivity(MapShareAddress.class).setup().get();
            BDLocation fix = new BDLocation();
            fix.setLatitude(31.2);
            fix.setLongitude(121.4);
            // The fix goes straight to the page's location listener, as if the location service
            // had reported 31.2, 121.4.
            map.myListener.onReceiveLocation(fix);
            idle();
            // The stand-in's geocoder finds no address for the place.
            map.findViewById(R.id.title_complete).performClick();
            idle();
            // Finishing shows the completion went through even though no address was found for the
            // place.
            assertTrue(map.isFinishing());
        } finally {
            // Both resets keep this test's toaster and image folder from carrying over into later
            // tests in the same process.
            Toaster.init(null, null);
            images.set(DataManager.getInstance(), folder);
        }
    }

    /**
     * Runs the main-looper tasks that fall due within the next 100 ms of the paused clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
