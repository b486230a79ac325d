/*
 * Runs the customer-service chat end to end under Robolectric and checks its robot menu rows and
 * satisfaction survey on their own. The first three tests start a BackendServer or HomeStandIn
 * from a JSON file, reach ChatActivity from the home, from a router link or from a permission
 * result, and step through screens with next and await. await alternates 20 ms of real sleep with
 * 100 ms of main-looper time, so worker-thread requests and posted main-thread tasks both move on.
 * The last two tests bind a single menu row or survey fragment and drive its views directly.
 * Choreographer pausing, TapGuards and the signed-in user are process-wide, so tests reset or
 * restore them.
 */
package com.selsavex.m7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.m7.imkfsdk.R;
import com.m7.imkfsdk.chat.ChatActivity;
import com.m7.imkfsdk.chat.chatrow.ChatRowType;
import com.m7.imkfsdk.chat.listener.SubmitPingJiaListener;
import com.moor.imkf.model.entity.FromToMessage;
import com.selsavex.m7.ui.chatrow.RobotMenusMsgChatRow;
import com.selsavex.m7.ui.chatrow.RobotMenusMsgHolder;
import com.selsavex.m7.ui.dialog.IMOrderListDialogFragment;
import com.selsavex.m7.ui.dialog.IMSatisfactionOptionsFragment;
import com.quavavo.o2o.StartApp;
import com.selsavex.zixun.MoorImHelper;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.BackendServer;

/**
 * The customer-service chat as the app reaches it, against the backend stand-in, and the rules of
 * its robot menu rows and its satisfaction survey.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotChatTest {

    /**
     * Set only by the first test; stop uses null to tell whether a server was started.
     */
    private BackendServer backend;

    @After
    public void stop() {
        // Clears the signed-in user and the property that points the app at this server before
        // stopping it, so neither is left for later tests.
        if (backend != null) {
            UserManager.clearUserInfo();
            System.clearProperty(Backend.PROPERTY);
            backend.stop();
        }
    }

    /**
     * A signed-out user taps the home's customer-service icon, signs in with a code and reaches the
     * chat: the robot's menu, its answer to a tapped item, and the typed messages in order.
     */
    @Test
    public void theHomesServiceEntranceReachesTheChatThroughTheLogin() throws Exception {
        // Port 0 lets the system choose a free port; url() reports the address actually bound.
        backend = BackendServer.start(0, new File("src/test/resources/d/chat.json"));
        // Set before StartApp.run, so the app's requests from the splash onwards go to this
        // server.
        System.setProperty(Backend.PROPERTY, backend.url());
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front; the third test shows that without them the home asks for permissions
        // instead of going on.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO);
        UserManager.init(app);
        // Cleared after init so the run starts signed out and the service icon leads to the login.
        UserManager.clearUserInfo();
        Activity home = StartApp.run(app, SplashActivity.class);
        // The home's endless loading animations stay on: frames run only as the clock moves on.
        ShadowChoreographer.setPaused(true);
        // Resets TapGuards, whose state is shared across tests, before the first tap.
        TapGuards.reset();
        RecyclerView icons = home.findViewById(R.id.rv_king1);
        // Lays the grid out so getChildAt returns icon views to tap.
        HomeStandIn.layout(icons);
        icons.getChildAt(0).performClick();

        // Robolectric records started activities without launching them, so each next screen is
        // built from the intent that next finds.
        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class,
                next(app, LoginByPhoneActivity.class)).setup().get();
        login.mEtPhoneNumber.setText("13800000000");
        // The agreement box is checked before the code is requested; mCtrCode shows once the
        // server has answered.
        login.mCbCheck.setChecked(true);
        login.mBtnGetCode.performClick();
        await(() -> login.mCtrCode.getVisibility() == View.VISIBLE);
        // One digit goes into each current box; after the fourth the app goes on to the chat
        // without any further click.
        for (String digit : new String[] {"1", "2", "3", "4"}) {
            login.mCodeView.getCurrentEditText().setText(digit);
        }
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next(app, ChatActivity.class)).setup().get();

        ListView list = chat.mChatListView;
        // The robot's greeting with its menu is the first and only row.
        await(() -> list.getCount() == 1);
        HomeStandIn.layout(list);
        assertEquals("您好，请问您想了解：", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView menu = list.getChildAt(0).findViewById(R.id.rvMenu);
        // The second menu item, which the tap below sends; its answer adds a second row.
        TextView item = menu.getChildAt(1).findViewById(R.id.tvMenu);
        assertEquals("预约设计", item.getText().toString());
        item.performClick();
        await(() -> list.getCount() == 2);

        // The whitespace-only message adds no row: the expected list below holds the two real
        // texts and nothing between them.
        for (String text : new String[] {"你好", "  ", "想问报价"}) {
            chat.mChatInput.setText(text);
            chat.mChatSend.performClick();
        }
        HomeStandIn.layout(list);
        List<String> shown = new ArrayList<>();
        // Row 1 is the robot's answer, read from tvTitle; later rows are plain text rows read from
        // chat_content_tv.
        shown.add(((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        for (int i = 2; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.chat_content_tv)).getText().toString());
        }
        assertEquals("[设计师可免费上门量房，请留下您的电话。, 你好, 想问报价]", shown.toString());
        chat.chat_iv_back.performClick();
        assertTrue(chat.isFinishing());
    }

    /**
     * A signed-in user's service link opens the chat at once; the user's order is offered and sent
     * into the chat as text, and a case the robot shows opens its page.
     */
    @Test
    public void aSignedInUserGetsTheChatWithTheOrderToSendAndTheCasesPage() throws Exception {
        // stop in the finally block shuts the server down even when an assertion fails.
        HomeStandIn standIn = HomeStandIn.start("src/test/resources/d/orders.json");
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
            FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Router.open(screen, "zxtt://open/native?params={\"url\":\"customer_service_chatroom\"}");
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(screen).getNextStartedActivity())
                    .setup().get();
            // Idling the looper lets the order_list dialog be shown before it is looked up.
            shadowOf(Looper.getMainLooper()).idle();

            IMOrderListDialogFragment orders = (IMOrderListDialogFragment) chat.getSupportFragmentManager()
                    .findFragmentByTag("order_list");
            RecyclerView rows = orders.requireView().findViewById(R.id.recycler);
            HomeStandIn.layout(rows);
            // The last order's row has no divider under it.
            assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.divider).getVisibility());
            // Sending the order dismisses the dialog and posts the order as one multi-line text
            // row.
            rows.getChildAt(0).findViewById(R.id.tv_send).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(chat.getSupportFragmentManager().findFragmentByTag("order_list"));
            ListView list = chat.mChatListView;
            HomeStandIn.layout(list);
            assertEquals("状态：已派单\n小区：阳光小区\n电话：13800000000\n地址：浦东新区1号\n\n已分配装修公司：\n1：甲装饰\n\n2026-12-01",
                    ((TextView) list.getChildAt(1).findViewById(R.id.chat_content_tv)).getText().toString());

            // Row 0 is the case card; tapping its content starts a page whose address comes in the
            // web_url extra.
            assertEquals("89平北欧三居", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
            list.getChildAt(0).findViewById(R.id.cl_chat_content).performClick();
            assertEquals("https://h5.m.homeapp.example/case/3101",
                    shadowOf(chat).getNextStartedActivity().getStringExtra("web_url"));
        } finally {
            standIn.stop();
        }
    }

    /**
     * A signed-in user without the chat's permissions taps the home's customer-service icon: the
     * home asks for them, and once the user grants them the chat opens without another tap.
     */
    @Test
    public void theChatOpensOnceItsPermissionsAreGranted() throws Exception {
        // Started with startOnMainLooper, as this test drives the home directly on the main
        // looper.
        HomeStandIn standIn = HomeStandIn.startOnMainLooper("src/test/resources/d/chat.json");
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowChoreographer.setPaused(true);
            TapGuards.reset();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            await(() -> home.findViewById(R.id.rv_king1) != null
                    && ((RecyclerView) home.findViewById(R.id.rv_king1)).getAdapter().getItemCount() > 0);
            RecyclerView icons = home.findViewById(R.id.rv_king1);
            HomeStandIn.layout(icons);
            icons.getChildAt(0).performClick();
            // The tap asks for permissions instead of opening the chat; the request code
            // identifies it for the result below.
            assertEquals(MoorImHelper.REQUEST_IM_PERMISSIONS, shadowOf(home).getLastRequestedPermission().requestCode);
            // Drops the intent recorded for the permission screen, so the next
            // getNextStartedActivity returns the chat.
            shadowOf(home).getNextStartedActivity(); // the system's permission screen

            String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            // The grant array has two entries, one for each permission the home is expected to ask
            // for.
            home.onRequestPermissionsResult(MoorImHelper.REQUEST_IM_PERMISSIONS, asked,
                    new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            assertEquals(ChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restored in finally so later tests get running frames even when this one fails.
            ShadowChoreographer.setPaused(false);
            standIn.stop();
        }
    }

    /** The next screen the app starts of the class, as the main looper and the requests go on. */
    private static Intent next(Application app, Class<? extends Activity> screen) throws InterruptedException {
        // Each poll pops one started intent and discards it unless it targets the wanted class, so
        // screens started before it are skipped and lost.
        AtomicReference<Intent> found = new AtomicReference<>();
        await(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
                found.set(intent);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * At most 300 rounds, about 6 seconds of real time and 30 seconds of looper time; the final
     * assertTrue fails the test, without a message, if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds a flowList JSON array of count items titled 问题0, 问题1 and so on (count 0 gives "[]")
     * and binds it through the row's own holder without any list view around it.
     */
    private static RecyclerView bindMenus(int count, boolean fromRobot) {
        Context context = RuntimeEnvironment.getApplication();
        StringBuilder menus = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            menus.append(i == 0 ? "" : ",").append("{\"title\":\"问题").append(i).append("\"}");
        }
        FromToMessage message = new FromToMessage();
        message.message = "请选择";
        message.flowList = menus.append("]").toString();
        message.isRobot = fromRobot;
        RobotMenusMsgChatRow row = new RobotMenusMsgChatRow(ChatRowType.TAB_ROBOT_MENUS.ordinal());
        View convertView = row.buildChatView(LayoutInflater.from(context), null);
        RobotMenusMsgHolder holder = (RobotMenusMsgHolder) convertView.getTag();
        row.buildChattingData(context, holder, message, 0);
        RecyclerView menu = holder.getRvMenu();
        // Exactly 720 wide with unspecified height, so the grid measures to its content and every
        // item gets a child view.
        menu.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        menu.layout(0, 0, 720, menu.getMeasuredHeight());
        return menu;
    }

    @Test
    public void theMenuLaysItsItemsOutByTheirCount() {
        // Three items use a plain linear list, and items of a robot's message can be tapped.
        RecyclerView three = bindMenus(3, true);
        assertEquals(View.VISIBLE, three.getVisibility());
        assertFalse(three.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(three.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(3, three.getAdapter().getItemCount());
        TextView first = three.getChildAt(0).findViewById(R.id.tvMenu);
        assertEquals("问题0", first.getText().toString());
        assertTrue(first.isEnabled());

        RecyclerView six = bindMenus(6, false);
        // Six items lay out in a two-column grid.
        assertEquals(2, ((GridLayoutManager) six.getLayoutManager()).getSpanCount());
        // Menus of a message the robot did not send can't be tapped.
        assertFalse(six.getChildAt(0).findViewById(R.id.tvMenu).isEnabled());

        // Twelve items give three columns, and with no items the menu is hidden.
        assertEquals(3, ((GridLayoutManager) bindMenus(12, true).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, bindMenus(0, true).getVisibility());
    }

    @Test
    public void theSurveyNeedsBothChoicesAndReportsItsOutcome() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> outcome = new ArrayList<>();
        // The listener records which of success, cancel and failure the submission reports.
        IMSatisfactionOptionsFragment survey = IMSatisfactionOptionsFragment.Companion.newInstance("chat", "c1", "s1",
                new SubmitPingJiaListener() {
                    @Override
                    public void OnSubmitSuccess(String content, String thanks) {
                        outcome.add("success");
                    }

                    @Override
                    public void OnSubmitCancel() {
                        outcome.add("cancel");
                    }

                    @Override
                    public void OnSubmitFailed() {
                        outcome.add("failed");
                    }
                });
        List<String> finished = new ArrayList<>();
        // The click listener receives the two chosen option labels when the survey is submitted.
        survey.setClickListener((option1, option2) -> finished.add(option1 + "/" + option2));
        survey.show(activity.getSupportFragmentManager(), "survey");
        shadowOf(Looper.getMainLooper()).idle();
        View root = survey.requireView();

        // tv_order submits; with no satisfaction choice it only shows a toast.
        root.findViewById(R.id.tv_order).performClick();
        assertEquals("请选择服务是否满意", ShadowToast.getTextOfLatestToast());
        // Choosing unsatisfied and then satisfied leaves only satisfied selected, so the two
        // choices exclude each other.
        root.findViewById(R.id.tv_unsatisfaction).performClick();
        root.findViewById(R.id.tv_satisfaction).performClick();
        assertTrue(root.findViewById(R.id.tv_satisfaction).isSelected());
        assertFalse(root.findViewById(R.id.tv_unsatisfaction).isSelected());
        root.findViewById(R.id.tv_order).performClick();
        assertEquals("请选择是否解决问题", ShadowToast.getTextOfLatestToast());
        // No outcome is reported while either choice is missing.
        assertTrue(outcome.isEmpty());

        root.findViewById(R.id.tv_success).performClick();
        root.findViewById(R.id.tv_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // There is no 7moor service here: the submission fails, the user is told and the survey
        // closes.
        assertEquals("[failed]", outcome.toString());
        assertEquals("评价提交失败", ShadowToast.getTextOfLatestToast());
        // The click listener got both labels even though the submission failed, and the survey
        // fragment is gone.
        assertEquals("满意/已解决", finished.get(0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("survey"));
        assertNotNull(survey);
    }
}
