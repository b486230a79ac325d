package com.selsavex.zixun.ui.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.quavavo.o2o.R;
import com.selsavex.ipcamera.activity.ICameraListActivity;
import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.user.MeReservationEntity;
import com.selsavex.zixun.model.usercenter.FloorBean;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.mine.MyCollectionActivity;
import com.selsavex.zixun.ui.mine.NMeFragment;
import com.selsavex.zixun.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home's "me" tab as the home's pager creates it: signed in it shows the user's balances,
 * counts and latest reservation from the server and its entries open their screens; signed out
 * it offers the login; with no reservation it offers publishing a demand instead.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MeTabTest {

    private HomeStandIn standIn;
    private FragmentActivity host;

    private View open(String data, boolean signedIn) throws Exception {
        // ButterKnife's click debouncer is one static switch that an earlier test's click may
        // have left off
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        standIn = HomeStandIn.startOnMainLooper(data);
        if (!signedIn) {
            UserManager.clearUserInfo();
        }
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MeFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host.findViewById(R.id.scroll_view);
    }

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        if (standIn != null) {
            standIn.stop();
        }
        UserManager.clearUserInfo();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInShowsTheUsersDataAndItsEntriesOpenTheirScreens() throws Exception {
        open("src/test/resources/zhome/me.json", true);

        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_login_header).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.layout_not_login_header).getVisibility());
        // a blank balance shows as 0.00
        assertEquals("12.50", text(R.id.tv_tag_balance));
        assertEquals("0.00", text(R.id.tv_tag_construction_loan));
        assertEquals("3.00", text(R.id.tv_tag_fitment_loan));
        assertEquals("2张可用", text(R.id.tv_card_desc));
        assertEquals(View.GONE, host.findViewById(R.id.tv_forum_count).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_reservation).getVisibility());
        assertEquals("量房", text(R.id.tv_reservation_stage_name));

        host.findViewById(R.id.layout_item_my_favourites).performClick();
        assertEquals(MyCollectionActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutOffersTheLogin() throws Exception {
        open("src/test/resources/zhome/me.json", false);

        assertEquals(View.GONE, host.findViewById(R.id.layout_login_header).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.layout_item_parent_card).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_publish_demand).getVisibility());
        host.findViewById(R.id.layout_not_login_header).performClick();
        assertEquals(LoginByPhoneActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noReservationOffersPublishingADemand() throws Exception {
        open("src/test/resources/zhome/me-no-reservation.json", true);

        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_publish_demand).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.layout_reservation).getVisibility());
    }

    /** The user's data and reservation don't load (the phone is offline): the tab stays up, signed in. */
    @Test
    public void signedInWithoutTheUsersDataKeepsTheTab() throws Exception {
        // where an Rx error that nothing handles would end the app
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        open("src/test/resources/zhome/me-unreachable.json", true);

        assertEquals(Collections.emptyList(), unhandled);
        assertEquals(View.VISIBLE, host.findViewById(R.id.layout_login_header).getVisibility());
    }

    /**
     * The tab's refresh of the user (LoginManager.updateLoginInfo): a reply without a session
     * keeps the session, and the new profile is what the rest of the app reads of the user.
     */
    @Test
    public void refreshedUserIsStoredUnderTheSessionTheAppReads() throws Exception {
        open("src/test/resources/zweb/me-refresh.json", true);

        assertEquals("小屋主人", text(R.id.tv_user_name));
        assertEquals("s-7", UserManager.getSessionId());
        assertEquals("小屋主人", UserManager.getUserInfo().getNike_name());
        assertEquals("13800000007", UserManager.getPhone());
    }

    @Test
    public void aReservationWithItsCompaniesCanBeParceled() {
        MeReservationEntity reservation = new Gson().fromJson("{\"stage\":\"量房\",\"comment\":\"设计师已上门\","
                + "\"detail\":[{\"shop_name\":\"木子装饰\",\"is_liangfang\":1}],\"zx_apply_id\":\"88\"}", MeReservationEntity.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(reservation, 0);
        parcel.setDataPosition(0);
        MeReservationEntity back = parcel.readParcelable(MeReservationEntity.class.getClassLoader());
        parcel.recycle();

        assertEquals("木子装饰", back.getCompanyList().get(0).getName());
        assertTrue(back.getCompanyList().get(0).isMeasureHouse());
        assertEquals("88", back.getReservationNumber());
    }

    private ActivityController<HomeActivity> home;

    /** The home's own me tab, as a signed-in user with a phone taps it. */
    private Fragment openHomeMeTab() throws Exception {
        TapGuards.reset();
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/a2/me-tab.json");
        UserManager.saveData(Collections.singletonMap("mobile", "13800000007"));
        ShadowChoreographer.setPaused(true);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        host = home.get();
        int mine = HomeActivity.TabLabel.TAB_MINE.getIndex();
        View tabs = home.get().getTabTextView(mine);
        while (!(tabs instanceof TabLayout)) {
            tabs = (View) tabs.getParent();
        }
        ((TabLayout) tabs).getTabAt(mine).select();
        idle();
        for (Fragment tab : host.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NMeFragment) {
                return tab;
            }
        }
        throw new AssertionError("no me tab");
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Whether a screen of that class was started since the last look. */
    private boolean started(Class<?> screen) {
        boolean found = false;
        for (Intent next = shadowOf(host).getNextStartedActivity(); next != null; next = shadowOf(host).getNextStartedActivity()) {
            found |= next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
        }
        return found;
    }

    @Test
    public void homeMeTabShowsItsServiceIconsAndOnlyTheCloudSupervisorTapOpensTheCameras() throws Exception {
        Fragment me = openHomeMeTab();
        RecyclerView icons = me.requireView().findViewById(R.id.rv_my_service);
        HomeStandIn.layout(icons);
        View cloud = icons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("云监工", ((TextView) cloud.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, icons.getAdapter().getItemCount());

        // returning to the tab refreshes it: the cameras load, their list does not open
        home.pause().resume();
        idle();
        assertFalse(started(ICameraListActivity.class));

        cloud.performClick();
        Intent cameras = shadowOf(host).getNextStartedActivity();
        assertEquals(ICameraListActivity.class.getName(), cameras.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) cameras.getSerializableExtra("userlist")).size());
    }

    /** The server lists only the "my service" floor: it shows, the two floors after it hide. */
    @Test
    public void onlyTheMyServiceFloorShowsItAndHidesTheOthers() throws Exception {
        NMeFragment me = (NMeFragment) openHomeMeTab();
        me.showFloorList(new Gson().fromJson("{\"records\": [{\"id\": 1, \"title\": \"我的服务\","
                + " \"icon_list\": [{\"ad_id\": 11, \"title\": \"云监工\"}]}]}", new TypeToken<RecordsBaseEntity<FloorBean>>() {}.getType()));
        assertEquals(View.VISIBLE, me.requireView().findViewById(R.id.cl_my_service).getVisibility());
        assertEquals(View.GONE, me.requireView().findViewById(R.id.cl_welfare_zone).getVisibility());
    }

    @Test
    public void signingOutFromTheSettingsClosesTheDialogAndTheMeTabShowsSignedOut() throws Exception {
        Fragment me = openHomeMeTab();
        TextView name = me.requireView().findViewById(R.id.tv_name);
        assertEquals("小屋主人", name.getText().toString());
        me.requireView().findViewById(R.id.iv_setting).performClick();
        idle();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // cancelling closes the dialog and keeps the user; it opens again
        settings.findViewById(R.id.tv_logout).performClick();
        idle();
        settings.findViewById(R.id.tv_bottom).performClick();
        assertEquals(null, settings.findViewById(R.id.root_view));
        assertTrue(UserManager.isLogin());
        settings.findViewById(R.id.tv_logout).performClick();
        idle();
        settings.findViewById(R.id.tv_center).performClick();
        assertEquals(null, settings.findViewById(R.id.root_view));
        // the screen closes once the server's answer has ended the session
        for (long end = System.currentTimeMillis() + 10000; !settings.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.isLogin());
        assertNotEquals("小屋主人", name.getText().toString());
        assertEquals(View.VISIBLE, me.requireView().findViewById(R.id.tv_hint).getVisibility());
    }
}
