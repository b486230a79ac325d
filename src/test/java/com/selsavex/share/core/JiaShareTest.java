package com.selsavex.share.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.support.v4.content.LocalBroadcastManager;

import com.selsavex.share.ShareActivity;
import com.selsavex.share.ShareContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JiaShareTest {
    private final List<String> outcomes = new ArrayList<>();

    private final ShareCallback callback = new ShareCallback() {
        @Override
        public void onSuccess(JiaShareResponse response) {
            outcomes.add("success " + response.getShareType());
        }

        @Override
        public void onFailure(JiaShareResponse response) {
            outcomes.add("failure " + response.getShareType());
        }

        @Override
        public void onCancel(JiaShareResponse response) {
            outcomes.add("cancel " + response.getShareType());
        }
    };

    @Before
    public void forgetReceiversOfEarlierTests() throws Exception {
        // LocalBroadcastManager keeps one instance per process, bound to the first test's looper.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static ShareContent content() {
        ShareContent content = new ShareContent();
        content.title = "Living room ideas";
        content.summary = "https://example.com/a/1";
        content.targetUrl = "Twelve rooms";
        content.imagePath = "https://example.com/a/1.jpg";
        content.miniProgramPath = "article";
        return content;
    }

    @Test
    public void qZoneShareStartsTheShareScreenWithTheContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new JiaShare(activity, 0).share(3, content(), callback);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("QQ", started.getAction());
        assertEquals("Living room ideas", started.getStringExtra("title"));
        assertEquals("Twelve rooms", started.getStringExtra("description"));
        assertEquals("https://example.com/a/1", started.getStringExtra("target"));
        assertEquals("https://example.com/a/1.jpg", started.getStringExtra("imageUrl"));
        assertTrue(started.getBooleanExtra("shareTo", false));
        assertEquals(3, started.getIntExtra("share_type", -1));
    }

    @Test
    public void theBroadcastResultReachesTheMatchingCallbackOnce() {
        Application app = RuntimeEnvironment.getApplication();
        JiaShare share = new JiaShare(Robolectric.buildActivity(Activity.class).setup().get(), 0);

        share.share(4, content(), callback);
        broadcast(app, 2, 4);
        share.share(2, content(), callback);
        broadcast(app, 1, 2);
        broadcast(app, 3, 2);

        assertEquals("[cancel 4, failure 2]", outcomes.toString());
    }

    @Test
    public void aQqShareThatFailsReportsAFailureAndNoSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new JiaShare(activity, 0).share(2, content(), callback);

        // No QQ is installed here, so the share fails; a result then returns as well.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        share.onActivityResult(10103, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[failure 2]", outcomes.toString());
    }

    private static void broadcast(Application app, int status, int type) {
        JiaShareResponse response = new JiaShareResponse();
        response.setStatus(status);
        response.setShareType(type);
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("action.jia.share").putExtra("share_result_extra", response));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
