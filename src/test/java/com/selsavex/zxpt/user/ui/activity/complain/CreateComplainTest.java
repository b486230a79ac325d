/*
 * Covers the new-complaint form opened for node 12 of customer c3 with its node and stage names. A
 * filled-in complaint is posted as a form with named customer_id and node_id parts, and the screen
 * then finishes. An empty complaint is rejected with a toast and nothing is posted. open() idles
 * the main looper after setup so work queued during creation has run before any view is read.
 */
package com.selsavex.zxpt.user.ui.activity.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.testing.ZxptServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateComplainTest {

    private static ZxptServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ZxptServer.get();
    }

    private CreateComplainActivity open() {
        CreateComplainActivity activity = Robolectric.buildActivity(CreateComplainActivity.class,
                CreateComplainActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 12, "水电验收", "水电阶段", "c3"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void complaintIsPostedAndThePageCloses() throws Exception {
        // The create endpoint is scripted with an ok reply before the activity opens, because the
        // submit happens inside this test.
        server.answer("/zxpt/complaint/create", "{\"message\":\"ok\"}");
        CreateComplainActivity activity = open();
        assertEquals("投诉节点：水电验收（水电阶段）", ((TextView) activity.findViewById(R.id.tv_node_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_input)).setText("墙面开裂");
        activity.findViewById(R.id.btn_submit).performClick();

        // The page finishing is the only sign of success the test waits for; the posted form is
        // read after it.
        ZxptServer.waitFor(activity::isFinishing);
        String form = server.posted.get("/zxpt/complaint/create");
        // Each check only requires the part name and the value to appear somewhere in the form,
        // not side by side.
        assertTrue(form.contains("name=\"customer_id\"") && form.contains("c3"));
        assertTrue(form.contains("name=\"node_id\"") && form.contains("12"));
        assertTrue(form.contains("墙面开裂"));
    }

    @Test
    public void emptyComplaintIsNotSent() throws Exception {
        // The shared server may still hold a create post from the other test, so it is removed
        // first; otherwise the assertNull below could fail for the wrong reason.
        server.posted.remove("/zxpt/complaint/create");
        CreateComplainActivity activity = open();
        activity.findViewById(R.id.btn_submit).performClick();

        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.posted.get("/zxpt/complaint/create"));
        // The submit button is still visible after the rejected attempt, so the user can try
        // again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_submit).getVisibility());
    }
}
