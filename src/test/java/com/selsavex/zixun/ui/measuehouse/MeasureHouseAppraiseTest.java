/*
 * Drives the appraisal bottom sheet end to end under Robolectric with the main looper paused, so
 * work the sheet posts runs only at the explicit idle calls. A ServicesStandIn is started before
 * each test to record what the sheet sends, and stopped after it so each test starts fresh. The
 * test builds a bean with four labels and a score of 3, shows the sheet in a bare
 * FragmentActivity, selects one label and taps submit. It then checks the toast, that the sheet is
 * closed, the JSON body posted to the appraisals path, and the rating shown.
 */
package com.selsavex.zixun.ui.measuehouse;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.model.measurehouse.MeasureHouseBean;
import com.selsavex.zixun.model.measurehouse.MeasureHouseEntity;
import com.selsavex.zixun.ui.ServicesStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import per.wsj.library.AndRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Appraising a measure-house visit: the sheet offers the labels for the score given, sends the
 * chosen ones with the score, and closes once the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MeasureHouseAppraiseTest {

    private ServicesStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = ServicesStandIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theChosenLabelsAndScoreArePostedAndTheSheetCloses() throws Exception {
        // The four labels carry ids 1, 2, 8 and 9. The final 3f is the score the sheet opens with.
        MeasureHouseBean bean = new MeasureHouseBean(new ArrayList<>(Arrays.asList(
                new MeasureHouseBean.ItemDetail(1, "迟到", false), new MeasureHouseBean.ItemDetail(2, "不专业", false),
                new MeasureHouseBean.ItemDetail(8, "准时", false), new MeasureHouseBean.ItemDetail(9, "专业", false))),
                new ArrayList<>(), "", 3f);
        MeasureHouseEntity entity = new MeasureHouseEntity(bean);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeasureHouseAppraiseFragment sheet = MeasureHouseAppraiseFragment.Companion.newInstance("o-42", entity);
        sheet.show(host.getSupportFragmentManager(), "appraise");
        // With the looper paused, show() only queues the fragment transaction, so idling here is
        // what attaches the sheet and creates its view.
        shadowOf(Looper.getMainLooper()).idle();

        View root = sheet.requireView();
        RecyclerView labels = root.findViewById(R.id.recycle_view);
        // Gives the list a fixed frame so it lays out and binds its rows before the count is
        // checked.
        labels.measure(0, 0);
        labels.layout(0, 0, 1080, 1920);
        // a score of 3 offers the labels of the lower scores
        assertEquals(2, labels.getAdapter().getItemCount());
        // The label at index 1 has id 2 and is selected on the bean object the sheet was given,
        // which is why the posted label list below is [2].
        bean.getItemDetailList().get(1).setSelected(true);
        root.findViewById(R.id.tv_submit).performClick();
        // The submit request and its reply are handled through the main looper, so only this idle
        // lets the toast appear and the sheet dismiss.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // A sheet still being removed or one already detached both count as closed, because the
        // dismissal may still be mid-transaction.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
        // read returns the body the sheet sent to this path. Passing it as the assertion message
        // prints the whole body if a check fails.
        String sent = standIn.read("/order/measure/appraisals");
        assertTrue(sent, sent.contains("\"order_id\":\"o-42\""));
        assertTrue(sent, sent.contains("\"score\":3"));
        assertTrue(sent, sent.contains("\"label_lists\":[2]"));
        // After submitting, the rating bar still shows 3 and the rate text is the wording for a
        // score of 3.
        assertEquals(3, (int) ((AndRatingBar) root.findViewById(R.id.rating_bar)).getRating());
        assertEquals("比较满意,仍可改善", ((TextView) root.findViewById(R.id.tv_rate)).getText().toString());
    }
}
