package com.selsavex.zixun.ui.reservation;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quavavo.o2o.HostApp;
import com.quavavo.o2o.R;
import com.selsavex.zixun.model.reservation.ReservationResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.reservation.contract.ReservationContract;
import com.selsavex.zixun.ui.reservation.fragment.ReserveSuccessFragment;
import com.selsavex.zixun.ui.reservation.presenter.ReservationPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A free reservation from a post sends the form to the server, which answers with its lottery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReservationTest {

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
    public void aReservationPostsTheFormAndGetsItsLotteryLink() throws Exception {
        AtomicReference<ReservationResult> answer = new AtomicReference<>();
        new ReservationPresenter(new FormView()).reserve(new TaskSource.ResultCallback<ReservationResult, Error>() {
            @Override
            public void onRemoteResultSuccess(ReservationResult result) {
                answer.set(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                throw error;
            }
        });

        assertTrue(answer.get().isSuccess());
        assertEquals("https://h5.example/lottery/88", answer.get().getLotteryLink());
        String booked = standIn.read("/bid/list");
        assertTrue(booked, booked.contains("\"phone\":\"13812345678\""));
        assertTrue(booked, booked.contains("\"shop_id\":\"s9\""));
        assertTrue(booked, booked.contains("\"total_records\":1"));
    }

    /** After the reservation the screen is made again (the phone turned): its lottery page stays. */
    @Test
    @Config(application = HostApp.class)
    public void theLotteryPageOutlastsTheScreensRecreation() {
        ActivityController<ReservationActivity> screen = Robolectric.buildActivity(ReservationActivity.class,
                ReservationActivity.createIntent(RuntimeEnvironment.getApplication(), "s9", "p1", "小户型改造", 1)).setup();
        screen.get().onReserveSuccess("https://h5.example/lottery/88");
        shadowOf(Looper.getMainLooper()).idle();

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReserveSuccessFragment);
    }

    /** A reservation the server does not take (it holds no reservations) tells the user to try again. */
    @Test
    @Config(application = HostApp.class)
    public void aReservationThatFailsTellsTheUserSo() throws Exception {
        standIn.stop();
        standIn = ServicesStandIn.start("src/test/resources/zcontent/nothing.json");
        TapGuards.reset();
        ReservationActivity screen = Robolectric.buildActivity(ReservationActivity.class,
                ReservationActivity.createIntent(RuntimeEnvironment.getApplication(), "s9", "p1", "小户型改造", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View form = screen.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        ((EditText) form.findViewById(R.id.edit_text)).setText("13812345678");
        form.findViewById(R.id.bottom_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(screen.getString(R.string.txt_request_error_hint), ShadowToast.getTextOfLatestToast());
    }

    /** The reservation form as the free reservation page fills it. */
    private static class FormView implements ReservationContract.ReservationView {
        @Override
        public HashMap getParams() {
            HashMap map = new HashMap();
            map.put("phone", "13812345678");
            map.put("city", "深圳");
            map.put("shop_id", "s9");
            map.put("source_id", "p1");
            map.put("source_title", "小户型改造");
            map.put("source_type", 1);
            return map;
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public Context getActivityContext() {
            return null;
        }
    }
}
