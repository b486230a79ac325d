package com.selsavex.zxpt.user.ui.activity.construction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsavex.share.dialog.ShareDialogFragment;
import com.selsavex.testing.ClosedScreens;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.testing.ZxptServer;
import com.selsavex.zxpt.user.ui.activity.FragmentHostActivity;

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
public class ConstrShareTest {

    private static ZxptServer server;

    @Before
    public void enableClicks() throws Exception {
        ZxptServer.enableClicks();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = ZxptServer.get();
        server.answer("/zxpt/construction/share", "{\"share_url\":\"https://m.selsavex.com/constr/c7\","
                + "\"house_title\":\"阳光花园的新家\",\"house_address\":\"阳光花园3-201\",\"house_cover\":\"cover_image_name_2\","
                + "\"project_nodes\":[{\"project_process_id\":5,\"project_template_process_id\":31,\"name\":\"水管打压\","
                + "\"project_node_name\":\"水电\",\"my_comment\":\"师傅很仔细\",\"finish_date\":\"2026-11-20\","
                + "\"photos\":[{\"url\":\"https://img.selsavex.com/p1.jpg\",\"share_flag\":0},"
                + "{\"url\":\"https://img.selsavex.com/p2.jpg\",\"share_flag\":1}]}]}");
        server.answer("/zxpt/construction/share/process", "{}");
        server.answer("/zxpt/construction/share/cover", "{}");
    }

    /** The construction screen's share button, then the shared page it opens. */
    private ConstrShareActivity open() throws Exception {
        ConstructionActivity construction = Robolectric.buildActivity(ConstructionActivity.class,
                ConstructionActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c7")).setup().get();
        ZxptServer.waitFor(() -> shareButton(construction) != null
                && shareButton(construction).getVisibility() == View.VISIBLE);
        shareButton(construction).performClick();
        Intent share = shadowOf(construction).getNextStartedActivity();
        assertEquals(ConstrShareActivity.class.getName(), share.getComponent().getClassName());
        ConstrShareActivity activity = Robolectric.buildActivity(ConstrShareActivity.class, share).setup().get();
        ZxptServer.waitFor(() -> list(activity) != null && list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() >= 1);
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** The share button on the construction fragment's own toolbar. */
    private static View shareButton(ConstructionActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.toolbar) != null) {
                return f.getView().findViewById(R.id.toolbar).findViewById(R.id.iv_toolbar_right);
            }
        }
        return null;
    }

    private static RecyclerView list(Activity activity) {
        UltimateRecyclerView view = activity.findViewById(R.id.recycler_view);
        return view == null ? null : view.mRecyclerView;
    }

    @Test
    public void aProcessKeepsTheCommentAndOnlyTheChosenPhotosOnTheSharedPage() throws Exception {
        ConstrShareActivity activity = open();
        assertEquals("阳光花园的新家", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("阳光花园3-201", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        View row = list(activity).getLayoutManager().findViewByPosition(0);
        assertEquals("水电 · 水管打压", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("师傅很仔细", ((TextView) row.findViewById(R.id.tv_my_comment)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_photo_1).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_photo_2).getVisibility());

        row.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), edit.getComponent().getClassName());
        FragmentHostActivity editor = Robolectric.buildActivity(FragmentHostActivity.class, edit).setup().get();
        ZxptServer.waitFor(() -> editor.findViewById(R.id.tv_save) != null);
        EditText comment = editor.findViewById(R.id.et_my_comment).findViewById(R.id.et_input);
        assertEquals("师傅很仔细", comment.getText().toString());
        comment.setText("打压一次通过");
        editor.findViewById(R.id.tv_save).performClick();
        ZxptServer.waitFor(editor::isFinishing);

        String body = server.posted.get("/zxpt/construction/share/process");
        assertTrue(body, body.contains("\"project_template_process_id\":31"));
        assertTrue(body, body.contains("\"my_comment\":\"打压一次通过\""));
        assertTrue(body, body.contains("\"photos\":[\"https://img.selsavex.com/p1.jpg\"]"));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void theShareSheetOffersLinkChannelsAndTheCoverCanBeRenamed() throws Exception {
        ConstrShareActivity activity = open();
        activity.findViewById(R.id.iv_share).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShareDialogFragment sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialogFragment) {
                sheet = (ShareDialogFragment) f;
            }
        }
        assertNotNull(sheet);
        RecyclerView.Adapter<?> channels = sheet.mRecyclerView.getAdapter();
        assertEquals(6, channels.getItemCount());
        assertEquals("https://m.selsavex.com/constr/c7", activity.mShareBean.getLink());

        activity.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        FragmentHostActivity editor = Robolectric.buildActivity(FragmentHostActivity.class, edit).setup().get();
        ZxptServer.waitFor(() -> editor.findViewById(R.id.et_item_content) != null);
        EditText title = editor.findViewById(R.id.et_item_content);
        assertEquals("阳光花园的新家", title.getText().toString());
        title.setText("我家的装修日记");
        editor.findViewById(R.id.tv_save).performClick();
        ZxptServer.waitFor(editor::isFinishing);
        String body = server.posted.get("/zxpt/construction/share/cover");
        assertTrue(body, body.contains("\"house_title\":\"我家的装修日记\""));
        assertTrue(body, body.contains("\"house_cover\":\"cover_image_name_2\""));
    }

    @Test
    public void editingTheCoverBeforeTheSharedPageLoadsDoesNothing() throws Exception {
        server.answer("/zxpt/construction/share", null);
        try {
            ConstrShareActivity activity = Robolectric.buildActivity(ConstrShareActivity.class,
                    ConstrShareActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c7")).setup().get();
            activity.findViewById(R.id.tv_edit).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            startServer();
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void theSharedPageIs360dpWideOnA1233PixelScreen() throws Exception {
        ConstrShareActivity activity = Robolectric.buildActivity(ConstrShareActivity.class,
                ConstrShareActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c7")).setup().get();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(1233, metrics.widthPixels);
        assertEquals(360f, metrics.widthPixels / metrics.density, 0.5f);
    }

    @Test
    public void aClosedSharedPageIsReleased() throws Exception {
        ClosedScreens.assertReleasedWhenClosed(ConstrShareActivity.class,
                ConstrShareActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c7"));
    }
}
