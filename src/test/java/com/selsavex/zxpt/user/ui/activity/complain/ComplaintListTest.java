/*
 * Exercises the complaint list for customer c3. Rows show each complaint's state and latest reply,
 * a closed row opens the complaint detail, and a pending row's status button posts a status change
 * and then reloads the list. The ZxptServer instance is kept in a static field, so tests can
 * script answers through answer and read what was posted or queried. enableClicks is called before
 * every test. open() builds the activity, waits for at least two rows and lays the list out 4000
 * pixels tall so both rows are attached.
 */
package com.selsavex.zxpt.user.ui.activity.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.testing.ZxptServer;
import com.selsavex.zxpt.user.ui.activity.FragmentHostActivity;
import com.selsavex.zxpt.user.ui.fragment.complain.ComplaintDetailFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComplaintListTest {

    /**
     * Assigned once in startServer and shared by every test of the class.
     */
    private static ZxptServer server;

    @Before
    public void enableClicks() throws Exception {
        ZxptServer.enableClicks();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = ZxptServer.get();
    }

    private ComplaintListActivity open() throws Exception {
        ComplaintListActivity activity = Robolectric.buildActivity(ComplaintListActivity.class,
                ComplaintListActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c3", "幸福里3号楼"))
                .setup().get();
        ZxptServer.waitFor(() -> list(activity) != null && list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() >= 2);
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return activity;
    }

    /**
     * Returns null while the UltimateRecyclerView is not yet in the layout, so waitFor conditions
     * can call it repeatedly without throwing.
     */
    private static RecyclerView list(ComplaintListActivity activity) {
        UltimateRecyclerView view = activity.findViewById(R.id.recycler_view);
        return view == null ? null : view.mRecyclerView;
    }

    /**
     * Looks among the fragments of the parent's own fragment manager, that is, the siblings of
     * parent, and returns the first DialogFragment. It returns null when none is showing, and the
     * later getDialog() call would then throw.
     */
    private static DialogFragment dialog(Fragment parent) {
        for (Fragment f : parent.getParentFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void complaintsListWithTheirStateAndLatestReply() throws Exception {
        ComplaintListActivity activity = open();
        assertEquals("幸福里3号楼", ((TextView) activity.findViewById(R.id.tv_house_address)).getText().toString());
        View pending = list(activity).getLayoutManager().findViewByPosition(0);
        assertEquals("水电验收", ((TextView) pending.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("项目经理-张经理", ((TextView) pending.findViewById(R.id.tv_record_name)).getText().toString());
        // Row 0 is pending, so its status button is shown with the close label. Row 1 is closed,
        // so both its button and its reply section are hidden.
        assertEquals("关闭投诉", ((TextView) pending.findViewById(R.id.btn_status)).getText().toString());
        View closed = list(activity).getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, closed.findViewById(R.id.btn_status).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.layout_record).getVisibility());

        closed.findViewById(R.id.layout_my_complaint).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ComplaintDetailFragment.class.getName(), detail.getStringExtra("intent.extra.HOST_FRAGMENT"));
        // The detail intent names ComplaintDetailFragment as its host-fragment extra and carries
        // complaint id 42. The id is read with a default of 0, so a missing extra fails the check.
        assertEquals(42, detail.getIntExtra("intent.extra.COMPLAINT_ID", 0));
    }

    @Test
    public void closingAPendingComplaintPostsItsNextStatusAndReloads() throws Exception {
        server.answer("/zxpt/complaint/status", "{\"message\":\"ok\"}");
        ComplaintListActivity activity = open();
        // Clearing the recorded list query lets the later waitFor detect the reload that follows
        // the status post, rather than matching the initial load.
        server.queries.remove("/zxpt/complaint/list");
        list(activity).getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_status).performClick();
        // Idling the main looper runs the pending fragment transaction, so the confirm dialog is
        // attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The list fragment is the first child of the first top-level fragment. The confirm dialog
        // is then searched among its siblings in that child manager.
        Fragment listFragment = activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        DialogFragment confirm = dialog(listFragment);
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();

        ZxptServer.waitFor(() -> server.queries.containsKey("/zxpt/complaint/list"));
        String body = server.posted.get("/zxpt/complaint/status");
        // The body must name the next status and the pending complaint's id 41, not the closed
        // one's 42. It is passed as the assertion message so a failure shows what was actually
        // posted.
        assertTrue(body, body.contains("\"next_status\":\"关闭\"") && body.contains("\"complaint_id\":41"));
    }
}
