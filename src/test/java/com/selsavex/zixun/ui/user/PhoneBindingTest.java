/*
 * Drives the phone-binding and phone-change screens under Robolectric against a BackendServer
 * started for each test from a JSON file, with a logged-in session saved beforehand. Each test
 * builds the activity, types into its view fields, clicks, and then pumps the main looper through
 * waitFor until the asynchronous answer shows as a toast, a finishing activity or a swapped
 * fragment. Setup starts the server first so that its URL can go into the Backend.PROPERTY system
 * property before any screen is built. Teardown undoes the session and the property before
 * stopping the server, so no test sees another's state.
 */
package com.selsavex.zixun.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.quavavo.o2o.R;
import com.selsavex.zixun.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.BackendServer;

/**
 * Binding a phone to the account and changing it, against the backend stand-in: a malformed number
 * is refused before any request, a wrong code's error reaches the screen, the right one binds and
 * closes the screen; the change's first step, passed with the code, moves on to the second.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {

    /**
     * One server per test, started in start() and stopped in stop().
     */
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start(0, new File("src/test/resources/zmine/login.json"));
        // The property is cleared again in stop() so later tests don't inherit this server's URL.
        System.setProperty(Backend.PROPERTY, backend.url());
        // UserManager gets the application before the session is saved into it; id 7 with an
        // already bound mobile number makes the screens act for a logged-in user.
        UserManager.init(RuntimeEnvironment.getApplication());
        HashMap<String, String> session = new HashMap<>();
        session.put("session_id", "s-7");
        session.put("id", "7");
        session.put("mobile", "13800000000");
        UserManager.saveData(session);
    }

    @After
    public void stop() {
        // Cleared first so the saved session does not carry into other test classes that share
        // UserManager.
        UserManager.clearUserInfo();
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
    }

    @Test
    public void aMalformedNumberIsRefusedAndAWrongCodesErrorReachesTheScreen() {
        MobileBindingActivity screen = Robolectric.buildActivity(MobileBindingActivity.class).setup().get();

        // 12345678901 has eleven digits but still fails the screen's number check, so the refusal
        // is a format rule and not only a length rule.
        screen.mPhoneEt.setText("12345678901");
        screen.mSendBtn.performClick();
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        // Still enabled, showing no countdown began for the refused number.
        assertTrue(screen.mSendBtn.isEnabled());
        // A click is taken once the main thread has run (ButterKnife ignores a second one at once).
        shadowOf(Looper.getMainLooper()).idle();

        screen.mPhoneEt.setText("13812345678");
        screen.mCaptchaEt.setText("9999");
        // Bind is enabled by a number and a code alone, without a code having been sent first.
        assertTrue(screen.mBindBtn.isEnabled());
        screen.mBindBtn.performClick();
        // 9999 is not the code the next test binds with (1234), so the server's error toast is
        // awaited and the screen must stay open.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theRightCodeBindsThePhoneAndClosesTheScreen() {
        MobileBindingActivity screen = Robolectric.buildActivity(MobileBindingActivity.class).setup().get();

        screen.mPhoneEt.setText("13812345678");
        screen.mSendBtn.performClick();
        // countDownTimer is set only once the send-code step has gone through, so waiting on it
        // orders the bind after the send; the idle after it lets the click guard pass.
        waitFor(() -> screen.countDownTimer != null);
        shadowOf(Looper.getMainLooper()).idle();
        screen.mCaptchaEt.setText("1234");
        screen.mBindBtn.performClick();

        // Finishing is the sign the bind succeeded; the success toast is checked only after it.
        waitFor(screen::isFinishing);
        assertEquals("绑定成功，前往领取星云币", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChangesFirstStepPassedWithTheCodeMovesToTheSecond() {
        PhoneChangeActivity screen = Robolectric.buildActivity(PhoneChangeActivity.class).setup().get();
        // Idled so the first step's fragment and selection are in place before views are looked up
        // by id.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.tvStep1.isSelected());

        ((EditText) screen.findViewById(R.id.et_code)).setText("1234");
        screen.findViewById(R.id.tv_next).performClick();

        // The step swap follows a request answered off the main thread, so waitFor polls frag_ly
        // until it holds the second step.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.frag_ly) instanceof PhoneChangeStep2Fragment);
        assertTrue(screen.tvStep2.isSelected());
        assertFalse(screen.tvStep1.isSelected());
    }

    /** Runs the main thread until the condition holds (requests answer on a background thread). */
    private static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds; each round idles the main looper, which runs posted callbacks
        // such as an answer's UI work, then sleeps 10 ms so the background thread can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked once more so a condition still false at the deadline fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
