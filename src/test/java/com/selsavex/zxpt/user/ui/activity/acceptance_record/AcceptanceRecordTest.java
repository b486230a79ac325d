/*
 * Opens the acceptance-record screen for customer c7 under Robolectric and checks the rows its
 * list shows. The class-level setup obtains the shared ZxptServer once before any test runs. The
 * test then waits until the list has an adapter holding at least two items. It measures and lays
 * the list out at a fixed 1080 by 1920 box and reads row views by position.
 */
package com.selsavex.zxpt.user.ui.activity.acceptance_record;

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
public class AcceptanceRecordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ZxptServer.get();
    }

    @Test
    public void recordsOfTheCustomersProjectAreListed() throws Exception {
        AcceptanceRecordActivity activity = Robolectric.buildActivity(AcceptanceRecordActivity.class,
                AcceptanceRecordActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "c7")).setup().get();
        // The rows live in the inner mRecyclerView of the UltimateRecyclerView, so all later
        // lookups go through it rather than the wrapper.
        RecyclerView list = ((UltimateRecyclerView) activity.findViewById(R.id.recycler_view)).mRecyclerView;
        ZxptServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Without an explicit measure and layout the layout manager has attached no child views,
        // and findViewByPosition would return null for every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("王监理", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("水电阶段", ((TextView) first.findViewById(R.id.tv_stage)).getText().toString());
        // Row 1 is fetched only for its content text, while name, stage and image grid are all
        // checked on row 0.
        assertEquals("瓷砖空鼓已返工", ((TextView) list.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.layout_image_grid).getVisibility());
    }
}
