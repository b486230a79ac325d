/*
 * Checks the construction progress screen for customer c7: the project manager name in the header
 * and the current stage's process rows. The test waits in two steps, first for the
 * UltimateRecyclerView and its adapter to exist and then for at least two items. Only then does it
 * lay the list out at 1080 by 1920, so rows can be fetched by position.
 */
package com.selsavex.zxpt.user.ui.activity.construction;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.testing.ZxptServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConstructionProgressTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ZxptServer.get();
    }

    @Test
    public void theCurrentStageShowsItsProcessesByNode() throws Exception {
        ConstructionActivity activity = Robolectric.buildActivity(ConstructionActivity.class,
                ConstructionActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c7")).setup().get();
        // The first wait guards against both a missing view and a null adapter, because the second
        // condition calls getAdapter() without any check.
        ZxptServer.waitFor(() -> activity.findViewById(R.id.recycler_view) != null
                && ((UltimateRecyclerView) activity.findViewById(R.id.recycler_view)).mRecyclerView.getAdapter() != null);
        RecyclerView list = ((UltimateRecyclerView) activity.findViewById(R.id.recycler_view)).mRecyclerView;
        ZxptServer.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("张经理", ((TextView) activity.findViewById(R.id.tv_constr_project_manager)).getText().toString());
        // Row 0 is a finished process showing its finish date.
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("地面找平", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2026-11-12", ((TextView) first.findViewById(R.id.tv_finished_date)).getText().toString());
        // Row 1 has not started, so its finished group is hidden and its not-started group is
        // shown.
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, second.findViewById(R.id.layout_group_finished).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.layout_group_not_start).getVisibility());
    }
}
