/*
 * Feeds pushed messages straight into GeTuiPushReceiver.onReceive through the push helper, then
 * reads what they left behind: the message box's unread count, a local broadcast, a posted
 * notification or a started service. Opened messages go through MsgJudgeActivity.newIntent. Those
 * tests check the activity it starts and whether MessageListRedUtils marks the message read.
 */
package com.quavavo.o2o;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.quavavo.o2o.index.message.MsgJudgeActivity;
import com.quavavo.o2o.index.message.MsgMenuActivity;
import com.quavavo.o2o.index.message.entity.PushMessage;
import com.quavavo.o2o.index.message.msgUtil.MessageListRedUtils;
import com.quavavo.o2o.ui.more.HistoryFeedbackActivity;
import com.quavavo.o2o.index.message.msgUtil.MessageNewNumberUtils;
import com.quavavo.o2o.init.CheckNavTask;
import com.quavavo.o2o.receiver.GeTuiPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a pushed message does: counted in the message box and announced, shown as a notification,
 * or (silent) handed to a background task; dropped when its receipt can't be sent; and, opened,
 * goes where it points and counts as read.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aBoxMessageCountsOneMoreThanTheStoredCountAndIsAnnounced() {
        final List<Intent> told = new ArrayList<>();
        // The receiver is registered before the push, so it catches the new-message announcement.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("com.quavavo.o2o.action.new_message"));
        // The stored count is set to 3, so one more message should bring it to 4.
        MessageNewNumberUtils.ListMsgHandler.saveListNum(MsgMenuActivity.MsgIndex.TEXT, 3);

        // show_msgbox 1 puts the message in the box. msg_show_type "1" also makes it a
        // notification.
        push("t1", "{\"id\":\"41\",\"title\":\"Hi\",\"context\":\"A new offer\",\"show_msgbox\":1,\"msg_show_type\":\"1\",\"push_start\":\"2026-12-01\"}");

        // Local broadcasts are delivered on the main looper, so the receiver sees nothing until it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, MessageNewNumberUtils.getUnReadCount(MsgMenuActivity.MsgIndex.TEXT));
        assertEquals(1, told.size());
        // The announcement's data extra carries the message's push_start value.
        assertEquals("2026-12-01", told.get(0).getStringExtra("data"));
        // Kind 1 is also shown as a notification, under the message's id.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 41, the message's own id.
        assertNotNull(shadowOf(nm).getNotification(41));
    }

    @Test
    public void aSilentNavigationMessageSchedulesTheNavigationCheck() {
        // show_msgbox 0 keeps the message out of the box, and type 201 hands it to a background
        // task.
        push("t2", "{\"id\":\"42\",\"show_msgbox\":0,\"msg_show_type\":\"201\"}");

        Intent task = shadowOf(app).getNextStartedService();
        assertNotNull(task);
        assertEquals(CheckNavTask.class.getName(), task.getStringExtra("com.quavavo.o2o.extra_task"));
        // The started service names CheckNavTask in an extra and carries a priority extra of -100.
        assertEquals(-100, task.getIntExtra("com.quavavo.o2o.pro.extra_priority", 0));
    }

    @Test
    public void aMessageWhoseReceiptCannotBeSentIsDropped() {
        MessageNewNumberUtils.ListMsgHandler.saveListNum(MsgMenuActivity.MsgIndex.TEXT, 0);
        // With a null task id, push adds no taskid extra, and the messageid becomes m-null.
        push(null, "{\"id\":\"43\",\"context\":\"x\",\"show_msgbox\":1,\"msg_show_type\":\"1\"}");

        // The count stays 0 and no notification is posted, so the message was neither counted nor
        // shown.
        assertEquals(0, MessageNewNumberUtils.getUnReadCount(MsgMenuActivity.MsgIndex.TEXT));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(43));
    }

    @Test
    public void anOpenedMessageGoesWhereItPointsAndCountsAsRead() {
        PushMessage link = new PushMessage();
        link.setId("51");
        link.setOpen_type("1");
        link.setJumpuri("quavavo://main_app/msgBox");
        Robolectric.buildActivity(MsgJudgeActivity.class, MsgJudgeActivity.newIntent(app, link, 1)).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The jump address gives an intent without a component, so the manifest resolves it, and
        // it lands on MsgMenuActivity.
        assertEquals(MsgMenuActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertTrue(MessageListRedUtils.isReadMessage(MsgMenuActivity.MsgIndex.TEXT, "51"));

        PushMessage feedback = new PushMessage();
        feedback.setId("52");
        feedback.setOpen_type("0");
        // Open type 0 with native type 1 opens the feedback history.
        feedback.setOpen_navite_type("1");
        Robolectric.buildActivity(MsgJudgeActivity.class, MsgJudgeActivity.newIntent(app, feedback, 2)).setup();
        assertEquals(HistoryFeedbackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A message without a way to open it is only marked read.
        PushMessage plain = new PushMessage();
        plain.setId("53");
        Robolectric.buildActivity(MsgJudgeActivity.class, MsgJudgeActivity.newIntent(app, plain, 1)).setup();
        // Nothing is started for a message with no open type.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(MessageListRedUtils.isReadMessage(MsgMenuActivity.MsgIndex.TEXT, "53"));
    }

    @Test
    public void aGroupBuyMessageWithoutACityOpensTheDealInTheDefaultCity() {
        PushMessage deal = new PushMessage();
        deal.setId("54");
        deal.setOpen_type("2");
        // The parameters give an address and an id but no city.
        deal.setPush_params("{\"url\":\"http://h5.m.store.example/tuangou\",\"id\":\"9\"}");
        Robolectric.buildActivity(MsgJudgeActivity.class, MsgJudgeActivity.newIntent(app, deal, 1)).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The opened address keeps the host, replaces the path with tg/detail, and adds
        // city=shanghai and id=9.
        assertEquals("http://h5.m.store.example/tg/detail?city=shanghai&id=9", opened.getStringExtra("quavavo_webview_url"));
    }

    private void push(String taskId, String payload) {
        // Builds a broadcast shaped like the push SDK's: action code 10001, the payload as UTF-8
        // bytes, a message id derived from the task id, and a taskid extra only when the task id
        // is non-null.
        Intent intent = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID")
                .putExtra("action", 10001)
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8))
                .putExtra("messageid", "m-" + taskId);
        if (taskId != null) {
            intent.putExtra("taskid", taskId);
        }
        new GeTuiPushReceiver().onReceive(app, intent);
    }
}
