/*
 * Opens HouseReportDetailActivity for need n-1 against HomeStandIn and checks the report header
 * and each company row. Setup idles the paused main looper so the replies land, then lays out the
 * list so rows 0 and 1 exist. Row 0 must be the booked company, whose time can be edited, and row
 * 1 the measured one, which has a report. Booking clicks row 0's edit-time link, confirms the
 * TimePickerDialog and searches the request body HomeStandIn recorded. Calling opens a popup of
 * contacts and taps its second row.
 */
package com.selsavex.zixun.ui.home.measuring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.TimePickerDialog;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The house-measuring report: the need's companies and their measuring states load from the
 * server, a measuring is booked at the picked time, and a designer without a number is not called.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HouseReportTest {

    private HomeStandIn standIn;
    private HouseReportDetailActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        standIn = HomeStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseReportDetailActivity.class)
                .putExtra("open_params_key", "{\"id\":\"n-1\"}");
        activity = Robolectric.buildActivity(HouseReportDetailActivity.class, intent).setup().get();
        // Without this idle the paused looper holds the replies back, and the list would still be
        // empty when it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.recycle_view);
        HomeStandIn.layout(list);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theReportShowsTheHouseAndEachCompanysMeasuring() {
        assertEquals("浦东阳光小区", text(activity.findViewById(R.id.tv_title)));
        assertEquals("两室一厅 | 89㎡ | 现代", text(activity.findViewById(R.id.tv_style)));
        assertEquals(2, list.getAdapter().getItemCount());
        View booked = list.getChildAt(0);
        assertEquals("安居装饰", text(booked.findViewById(R.id.name)));
        // The row text joins the state label, one space and the booked time.
        // aMeasuringIsBookedAtThePickedTime relies on that form to cut the date back out.
        assertEquals("待量房 2026-12-20 10:00:00", text(booked.findViewById(R.id.tv_des)));
        assertEquals(View.VISIBLE, booked.findViewById(R.id.tv_edit_time).getVisibility());
        View measured = list.getChildAt(1);
        assertEquals(View.VISIBLE, measured.findViewById(R.id.tv_report).getVisibility());
        assertEquals(View.GONE, measured.findViewById(R.id.tv_edit_time).getVisibility());
    }

    @Test
    public void aMeasuringIsBookedAtThePickedTime() throws Exception {
        list.getChildAt(0).findViewById(R.id.tv_edit_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by "all", the tag the activity shows it under; any other tag gives
        // null here.
        TimePickerDialog picker = (TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("all");
        ViewGroup bar = (ViewGroup) ((ViewGroup) picker.requireView()).getChildAt(0);
        // Clicks the third child of the picker's first bar, which this test takes as the confirm
        // button.
        bar.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        HomeStandIn.layout(list);
        String shown = text(list.getChildAt(0).findViewById(R.id.tv_des));
        // Strips the label, so "待量房 2026-12-21 09:00:00" yields "2026-12-21 09:00:00". That text
        // must appear exactly in the request body.
        String date = shown.substring("待量房 ".length());
        // The recorded body comes back as text, and each assertion passes it as the message so a
        // failure shows what was sent.
        String sent = standIn.read("/order/measure/appointments");
        // order_id 501 and operator_uid 7 are matched as bare JSON numbers, so a quoted value in
        // the request would fail these checks.
        assertTrue(sent, sent.contains("\"order_id\":501"));
        assertTrue(sent, sent.contains("\"measure_appoint_date\":\"" + date + "\""));
        assertTrue(sent, sent.contains("\"operator_uid\":7"));
    }

    @Test
    public void aDesignerWithoutANumberIsNotCalled() {
        list.getChildAt(0).findViewById(R.id.ll_top_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup opened by the row's top-right area is taken as the latest popup window
        // Robolectric recorded.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = (RecyclerView) tip.getContentView();
        HomeStandIn.layout(rows);
        // Row 1 is the designer's entry; the expected toast is the message shown when that
        // designer has no virtual number.
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("该设计师暂未开通虚拟号", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Casts without checking, so a view that is not a TextView throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
