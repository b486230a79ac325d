package com.selsavex.zixun.ui.home.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavavo.o2o.R;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.mine.MyCollectionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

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
        standIn.stop();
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
}
