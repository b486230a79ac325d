package com.selsavex.zixun.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.quavavo.o2o.R;
import com.quavavo.o2o.react.ReactHostHolder;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.home.recommend.RecommendItemBean;
import com.selsavex.zixun.reactnative.RNRouterActivity;
import com.selsavex.zixun.reactnative.tool.RNToolModule;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.community.topic.CommentCommunityTopicActivity;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.home.homepage.RcmdFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A signed-out user's sign-in by code, asked for by a screen, tells the screens that wait for it:
 * the topic comment typed before it is sent, a React Native page's login call gets its answer, the
 * home feed shows the signed-in user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTellsTheScreensTest {

    private HomeStandIn standIn;
    /** The screen that asked for the sign-in; closed after the test, so it hears no later one. */
    private ActivityController<?> screen;

    /** The stand-in started (it signs a user in), then the user signed out. */
    private void signOut(HomeStandIn started) throws Exception {
        standIn = started;
        UserManager.clearUserInfo();
        ShadowChoreographer.setPaused(true);
        TapGuards.reset();
    }

    @After
    public void stop() {
        screen.pause().stop().destroy();
        standIn.stop();
        UserManager.clearUserInfo();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aTopicCommentTypedSignedOutIsSentRightAfterTheSignIn() throws Exception {
        signOut(HomeStandIn.start("src/test/resources/zcommunity/backend.json"));
        screen = Robolectric.buildActivity(CommentCommunityTopicActivity.class,
                CommentCommunityTopicActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "你家的收纳神器", "61", false)).setup();
        Activity writer = (Activity) screen.get();
        ((EditText) writer.findViewById(R.id.edit_input)).setText("登录后再发：真空压缩袋");
        writer.findViewById(R.id.right_btn).performClick();
        assertEquals("{\"records\":[]}", standIn.read("/comments-added").replaceAll("\\s", ""));

        signInByCode(shadowOf(writer).getNextStartedActivity());
        // Writers other tests left open hear the sign-in too; this one's comment is sent once.
        String sent = "{\"entity_id\":\"61\",\"content\":\"登录后再发：真空压缩袋\"";
        String added = standIn.read("/comments-added").replaceAll("\\s", "");
        assertTrue(added, added.contains(sent) && added.indexOf(sent) == added.lastIndexOf(sent));
    }

    @Test
    public void anRNPagesLoginCallGetsItsAnswerAfterTheSignIn() throws Exception {
        signOut(HomeStandIn.start("src/test/resources/d/chat.json"));
        Application app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(RNRouterActivity.class, RNRouterActivity.createIntentWithData(app, "lucky_draw", "{}")).setup();
        RNToolModule tool = ReactHostHolder.getInstance(app).getReactInstanceManager().getCurrentReactContext()
                .getCatalystInstance().getNativeModule(RNToolModule.class);
        List<Object> answers = new ArrayList<>();
        WritableMap data = new WritableNativeMap();
        data.putString("title", "登录后抽奖");
        tool.loginAction(data, new Promise() {
            @Override
            public void resolve(Object value) {
                answers.add(value);
            }

            @Override
            public void reject(String code, String message) {
                answers.add(message);
            }

            @Override
            public void reject(String code, Throwable e) {
                answers.add(e);
            }

            @Override
            public void reject(Throwable e) {
                answers.add(e);
            }
        });
        assertEquals(0, answers.size());

        signInByCode(shadowOf((Activity) screen.get()).getNextStartedActivity());
        assertEquals(1, answers.size());
        assertEquals(1, ((WritableMap) answers.get(0)).getInt("code"));
    }

    @Test
    public void theHomeFeedAsksForTheSignedInUsersPageAfterTheSignIn() throws Exception {
        signOut(HomeStandIn.startOnMainLooper("src/test/resources/zhome/tabs.json"));
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = (HomeActivity) screen.get();
        settle();
        assertTrue(feedTitles(home).contains("89平北欧三居"));

        home.findViewById(R.id.iv_msg).performClick();
        signInByCode(shadowOf(home).getNextStartedActivity());
        List<String> titles = feedTitles(home);
        assertTrue(titles.toString(), titles.contains("为Lin推荐的两居室") && !titles.contains("89平北欧三居"));
    }

    @Test
    public void aSignInTheHomeDidNotHearOfDropsTheFeedsLoginRowOnReturn() throws Exception {
        signOut(HomeStandIn.startOnMainLooper("src/test/resources/zhome/tabs.json"));
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = (HomeActivity) screen.get();
        settle();
        assertTrue(feedTypes(home).contains(101));

        // away from the home, the user turns the app's notifications off and signs in elsewhere
        screen.pause();
        shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        HashMap<String, String> session = new HashMap<>();
        session.put("session_id", "s-7");
        session.put("id", "7");
        UserManager.saveData(session);
        screen.resume();
        settle();
        assertFalse(feedTypes(home).toString(), feedTypes(home).contains(101));
    }

    @Test
    public void theFeedAsksToTurnNotificationsOnOnlyWhileTheyAreOff() throws Exception {
        signOut(HomeStandIn.startOnMainLooper("src/test/resources/zhome/tabs.json"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = (HomeActivity) screen.get();
        settle();
        assertTrue(feedTypes(home).toString(), feedTypes(home).contains(100));

        // away from the home, the user turns them on in the system's settings
        screen.pause();
        shadowOf(notifications).setNotificationsEnabled(true);
        screen.resume();
        settle();
        assertFalse(feedTypes(home).toString(), feedTypes(home).contains(100));
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> feedTypes(HomeActivity home) {
        List<Integer> types = new ArrayList<>();
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment channel : tab.getChildFragmentManager().getFragments()) {
                if (channel instanceof RcmdFragment) {
                    RecyclerView list = channel.requireView().findViewById(R.id.recycler_view);
                    for (RecommendItemBean item : ((BaseQuickAdapter<RecommendItemBean, ?>) list.getAdapter()).getData()) {
                        types.add(item.getItemType());
                    }
                }
            }
        }
        return types;
    }

    @SuppressWarnings("unchecked")
    private static List<String> feedTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment channel : tab.getChildFragmentManager().getFragments()) {
                if (channel instanceof RcmdFragment) {
                    RecyclerView list = channel.requireView().findViewById(R.id.recycler_view);
                    for (RecommendItemBean item : ((BaseQuickAdapter<RecommendItemBean, ?>) list.getAdapter()).getData()) {
                        titles.add(item.getTitle());
                    }
                }
            }
        }
        return titles;
    }

    /** The login page the screen opened: a phone number, the agreement, the code asked for and typed. */
    private static void signInByCode(Intent intent) throws Exception {
        assertEquals(LoginByPhoneActivity.class.getName(), intent.getComponent().getClassName());
        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class, intent).setup().get();
        settle();
        login.mEtPhoneNumber.setText("13800000000");
        login.mCbCheck.setChecked(true);
        login.mBtnGetCode.performClick();
        settle();
        for (String digit : new String[] {"1", "2", "3", "4"}) {
            login.mCodeView.getCurrentEditText().setText(digit);
        }
        settle();
    }

    /** Lets the main looper run its frames and answers for two seconds. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
