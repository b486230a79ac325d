/*
 * Tests the account screen, UserActivity, against a local backend serving sign-in replies. Setup
 * rebuilds the open platform client for this backend and saves a key that includes a public key,
 * because the login call is encrypted; it then clears any user, so the screen opens on
 * SignInFragment. The tests cover a failing WeChat sign-in, an account sign-in that stores the
 * session and switches to UserCenterFragment, and leaving the reset page while its request is
 * still running.
 */
package com.selsavex.zixun.activity;

import static com.selsavex.zixun.activity.UserSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.QOPENService;
import com.selsavex.common.qopenengine.SignInfo;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.fragment.account.ForgotPasswordFragment;
import com.selsavex.zixun.fragment.account.SignInFragment;
import com.selsavex.zixun.fragment.account.UserCenterFragment;
import com.selsavex.zixun.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import backend.Backend;
import backend.BackendServer;

/** The account screen, which needs a user: signed out it asks to sign in, and signing in stores the session. */
@RunWith(RobolectricTestRunner.class)
public class UserSignInTest {

    /** The open platform's public key, which encrypted calls such as the login need. */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDVLa4k2MOkOXOu01DQU8QP+4U5rAQWPLFBBxSx5g5ggnjUDC/q3yia4NOsSH2M2ALYBe6KE6BgFJ+8hzDvoIFYkTMtW50IzMY5hXKIE6Z3r+uVbi8QmvJHm61dk1GoRjOpSaeMKL2GEjUIKa0fzbX04dN7rpXrK87XzWbE0GpaDQIDAQAB";

    private BackendServer backend;

    @Before
    public void signedOut() throws Exception {
        // The fixture supplies the server's replies, including the session ids checked below.
        backend = BackendServer.start(0, new File("src/test/resources/zweb/signin.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
        // The client is cleared before init, so init builds it for this backend.
        resetOpenPlatformClient();
        QOPENService.init(RuntimeEnvironment.getApplication());
        SignInfo key = new SignInfo();
        key.expire_in = 3600;
        key.salt_key = "salt";
        key.public_key = PUBLIC_KEY;
        QOPENService.saveKey(key);
        UserManager.init(RuntimeEnvironment.getApplication());
        // Clearing the user makes the screen open on the sign-in page.
        UserManager.clearUserInfo();
    }

    @After
    public void stop() throws Exception {
        UserManager.clearUserInfo();
        System.clearProperty(Backend.PROPERTY);
        resetOpenPlatformClient();
        backend.stop();
    }

    /** The open platform's client is made once per process, for the host of its time. */
    private static void resetOpenPlatformClient() throws Exception {
        Field engine = QOPENService.class.getDeclaredField("engine");
        engine.setAccessible(true);
        // engine is static, so set is given a null target.
        engine.set(null, null);
    }

    @Test
    public void signingInWithWeixinWhenWeixinIsMissingSaysItFailed() {
        UserActivity account = Robolectric.buildActivity(UserActivity.class).setup().get();
        account.findViewById(R.id.wx_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test expects the failure toast when this sign-in cannot go ahead, which the test
        // name puts down to WeChat being missing.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInWithTheAccountStoresTheSessionAndShowsTheUserCentre() throws Exception {
        UserActivity account = Robolectric.buildActivity(UserActivity.class).setup().get();
        Fragment page = account.getSupportFragmentManager().findFragmentById(R.id.container);
        // With no user, the container holds the sign-in page.
        assertTrue(page instanceof SignInFragment);

        // An empty name is refused before any request.
        ((EditText) account.findViewById(R.id.login_password)).setText("secret");
        account.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the password is filled in, so no session may be stored.
        assertFalse(AppSettings.isLoggedIn());

        ((EditText) account.findViewById(R.id.login_username)).setText("lin");
        account.findViewById(R.id.submit_btn).performClick();
        // The login runs asynchronously; when it succeeds the container switches to
        // UserCenterFragment.
        waitFor(() -> account.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserCenterFragment);
        assertTrue(account.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserCenterFragment);
        assertTrue(UserManager.isLogin());
        assertEquals("s-zweb-7", AppSettings.getSessionId());
        // The session id and the mobile number both come from the fixture's login reply.
        assertEquals("13800000000", AppSettings.getMobile());
    }

    @Test
    public void goingBackFromTheResetPageBeforeItsCodeIsCheckedKeepsTheAppRunning() throws Exception {
        UserActivity account = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The password_view item opens the reset page in the same container.
        account.findViewById(R.id.password_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(account.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForgotPasswordFragment);

        ((EditText) account.findViewById(R.id.register_mobile)).setText("13800000000");
        ((EditText) account.findViewById(R.id.register_text)).setText("123456");
        account.findViewById(R.id.submit_btn).performClick();
        // Going back straight after submitting leaves the page before the server's answer arrives.
        account.onBackPressed();
        // The answer still arrives and stores its session after the page is gone.
        waitFor(() -> "s-zweb-8".equals(AppSettings.getSessionId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("s-zweb-8", AppSettings.getSessionId());
        // Back returned to the sign-in page, and the late answer did not stop the app.
        assertTrue(account.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignInFragment);
    }
}
