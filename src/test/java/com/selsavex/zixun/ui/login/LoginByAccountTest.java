/*
 * Opens LoginByAccountActivity with Robolectric, fills the account, password and agreement box
 * through its fields, and presses login against a BackendServer serving login.json. The login
 * answers on a background thread, so waitFor alternates idling the main looper with short sleeps
 * until a condition holds or ten seconds pass. The session lives in UserManager, so it is cleared
 * before and after each test to keep one login from leaking into the next.
 */
package com.selsavex.zixun.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.login.account.LoginByAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.BackendServer;

/**
 * The login by account screen, against the backend stand-in: the account and password typed, the
 * agreement ticked, the login stores the session and closes the screen; a wrong password's message
 * reaches the screen; an unticked agreement sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByAccountTest {

    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // The server address goes into the property before any screen is built or request made.
        backend = BackendServer.start(0, new File("src/test/resources/zmine/login.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
        UserManager.init(RuntimeEnvironment.getApplication());
        UserManager.clearUserInfo();
    }

    @After
    public void stop() {
        UserManager.clearUserInfo();
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
    }

    @Test
    public void theAccountLoginStoresTheSessionAndClosesTheScreen() {
        LoginByAccountActivity screen = open("lin7", "right", true);

        screen.mBtnLogin.performClick();
        // The screen finishing is the sign that the login answer arrived and was handled.
        waitFor(screen::isFinishing);

        assertTrue(UserManager.isLogin());
        assertEquals("s-zmine-2", UserManager.getSessionId());
        assertEquals("7", UserManager.getUserId());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnUntickedAgreementSendsNothing() {
        // With the agreement unticked the click is expected to send nothing, so idling once is
        // enough to show the screen stays open and no one is logged in.
        LoginByAccountActivity screen = open("lin7", "wrong", false);
        screen.mBtnLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertFalse(UserManager.isLogin());

        // Once the box is ticked, the same click sends the wrong password; success here means the
        // server's message appears as the latest toast.
        screen.mCbCheck.setChecked(true);
        screen.mBtnLogin.performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
        assertFalse(UserManager.isLogin());
    }

    private static LoginByAccountActivity open(String account, String password, boolean agreed) {
        LoginByAccountActivity screen = Robolectric.buildActivity(LoginByAccountActivity.class).setup().get();
        screen.mEtAccount.setText(account);
        screen.mEtPwd.setText(password);
        screen.mCbCheck.setChecked(agreed);
        // The button is enabled even when the agreement is unticked, so the button itself never
        // blocks a click.
        assertTrue(screen.mBtnLogin.isEnabled());
        return screen;
    }

    /** Runs the main thread until the condition holds (the request answers on a background thread). */
    private static void waitFor(BooleanSupplier condition) {
        // When the condition stays false, up to 1000 rounds of 10 ms (fewer, counting idle time)
        // run before the deadline, and the final assert fails with "condition not reached".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
