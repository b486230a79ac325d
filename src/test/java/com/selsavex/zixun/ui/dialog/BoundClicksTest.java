/*
 * Opens SpecialDetailActivity for special s1 against a HomeStandIn scripted by bound-clicks.json
 * and taps buttons whose handlers are wired through ButterKnife bindings. The looper runs in
 * paused mode, so work posted to the main thread happens only at each idle() call, and setup,
 * every tap and every dialog shown is followed by one. submit() is the shared path for the booking
 * dialog: it shows the dialog over the screen, fills the phone field and taps submit. The tests
 * then check the toast, whether the dialog is still added, and what HomeStandIn recorded under
 * /designer/reservation/booked.
 */
package com.selsavex.zixun.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.quavavo.o2o.R;
import com.selsavex.zixun.AppUtil;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.special.SpecialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Buttons that reach their handlers only through the written ButterKnife bindings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BoundClicksTest {

    private HomeStandIn standIn;
    private SpecialDetailActivity screen;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/zhome/bound-clicks.json");
        screen = Robolectric.buildActivity(SpecialDetailActivity.class,
                SpecialDetailActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "s1")).setup().get();
        // Lets the activity's posted start-up work finish before any test taps on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theReservationsSubmitRefusesABadPhone() throws Exception {
        NReservationDialogFragment dialog = submit("1234");

        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        // A refused phone must send nothing: the booking record still counts zero entries.
        assertTrue(standIn.read("/designer/reservation/booked").contains("\"total_records\":0"));
    }

    @Test
    public void theReservationsSubmitPostsTheBooking() throws Exception {
        NReservationDialogFragment dialog = submit("13812345678");

        String booked = standIn.read("/designer/reservation/booked");
        // The stored mobile is compared with AppUtil.encryptMobile's output, not with the typed
        // digits, so the booking must carry the number in that form.
        assertTrue(booked, booked.contains("\"mobile\":\"" + AppUtil.encryptMobile("13812345678") + "\""));
        assertTrue(booked, booked.contains("\"total_records\":1"));
        // A successful booking closes the dialog; the refused one above left it added.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theSpecialsBackFinishesIt() {
        screen.findViewById(R.id.iv_back).performClick();
        // lets the bindings' debouncing take taps again, for the tests after this one
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
    }

    /** Opens the booking dialog over a page as the effect picture page does and taps submit. */
    private NReservationDialogFragment submit(String phone) {
        NReservationDialogFragment dialog = NReservationDialogFragment.Companion.newInstanceBasic(
                "https://img.example/d.jpg", "Designer", "app://com.quavavo.o2o/special");
        screen.showDialog(dialog);
        // Idling here runs the pending show, which attaches the dialog's view that requireView
        // needs just below.
        shadowOf(Looper.getMainLooper()).idle();
        EditText phoneField = dialog.requireView().findViewById(R.id.edit_text1);
        phoneField.setText(phone);
        dialog.requireView().findViewById(R.id.bottom_btn).performClick();
        // Runs what the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
