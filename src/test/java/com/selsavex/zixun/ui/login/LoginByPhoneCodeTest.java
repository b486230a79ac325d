/*
 * Calls LoginPresenter2 directly, with an anonymous RequestParamsProvider as its form, against a
 * BackendServer serving login.json, then checks where the session ends up. The form adds the phone
 * and code to the interface's default parameter maps, and reads the phone field each time it is
 * called. await() turns the presenter's callback style into a return value by idling the main
 * looper until a success or failure is recorded. LoginSessionManager.saveLogin is what writes the
 * session, so the assertions follow it and cover UserManager, SettingsManager, QOPENService and
 * AppSettings.
 */
package com.selsavex.zixun.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selsavex.zixun.LoginPresenter2;
import com.selsavex.zixun.LoginSessionManager;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.RequestParamsProvider;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.SettingsManager;
import com.quavavo.o2o.common.QOPENService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.BackendServer;

/**
 * Logging in with a code sent to the phone, against the backend stand-in: the code is asked for,
 * the login sends phone and code, and the session it answers is stored where the app reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneCodeTest {

    private BackendServer backend;
    /**
     * Not final: the captcha test switches it to another number before building the presenter, and
     * both parameter methods read it at call time.
     */
    private String phone = "13800000000";

    /** The phone login sheet's form, as the presenter reads it. */
    private final RequestParamsProvider form = new RequestParamsProvider() {
        @Override
        public void showProgress() {
        }

        @Override
        public void dismissProgress() {
        }

        @Override
        public HashMap<String, Object> getCaptchaParams() {
            // Starts from the interface's default map and adds the mobile, so any default keys
            // still go out with the request.
            HashMap<String, Object> params = RequestParamsProvider.super.getCaptchaParams();
            params.put("mobile", phone);
            return params;
        }

        @Override
        public HashMap<String, Object> getLoginParams() {
            HashMap<String, Object> params = RequestParamsProvider.super.getLoginParams();
            // The type, the mobile and a fixed code of 1234 are added on top of the default login
            // keys.
            params.put("td_type", "ZXTT");
            params.put("mobile", phone);
            params.put("verification_code", "1234");
            return params;
        }
    };

    @Before
    public void start() throws Exception {
        backend = BackendServer.start(0, new File("src/test/resources/zmine/login.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
        UserManager.init(RuntimeEnvironment.getApplication());
        UserManager.clearUserInfo();
    }

    @After
    public void stop() {
        UserManager.clearUserInfo();
        // AppSettings' session is cleared here as well as UserManager's, so the next test starts
        // with neither.
        AppSettings.clearSession();
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
    }

    @Test
    public void theCodeLoginStoresTheSessionTheServerGave() {
        LoginPresenter2 presenter = new LoginPresenter2(form);

        VerifyCodeEntity sent = await(presenter::sendVerifyCode);
        assertTrue(sent.isSuccess());
        assertEquals("验证码已发送", sent.getMessage());

        LoginEntity login = await(presenter::login);
        assertTrue(login.isSuccess());
        // login() only hands back the entity; this saveLogin call stores it, and the assertions
        // below check what that call wrote.
        LoginSessionManager.getInstance().saveLogin(login, "mini_login_by_phone");

        assertTrue(UserManager.isLogin());
        assertEquals("s-zmine-1", UserManager.getSessionId());
        assertEquals("7", UserManager.getUserId());
        assertEquals("Lin", UserManager.getUserInfo().getNike_name());
        assertEquals(phone, UserManager.getPhone());
        // The store the login flow's settings read is the same one.
        assertEquals("s-zmine-1", SettingsManager.getString("session_id"));
        // The older request layer signs its calls with the same session and the user's sign.
        assertEquals("s-zmine-1", QOPENService.getSessionId());
        assertFalse(AppSettings.getSign().isEmpty());
        // The login reached the stand-in with the phone typed.
        assertTrue(get("/user/detail").contains("\"mobile\":\"" + phone + "\""));
    }

    @Test
    public void aCaptchaTheServerAsksForComesBackInsteadOfASession() {
        // Set before the presenter is built; the server answers this number with status 701 and a
        // captcha id instead of sending a code.
        phone = "13900000000";
        LoginPresenter2 presenter = new LoginPresenter2(form);

        VerifyCodeEntity answer = await(presenter::sendVerifyCode);

        assertFalse(answer.isSuccess());
        assertEquals(701, answer.getStatusCode());
        assertEquals("c-1", answer.getCaptchaResult().getCaptchaId());
        assertFalse(UserManager.isLogin());
    }

    /**
     * Fetches a path from the backend over HTTP and returns the body decoded as UTF-8; any I/O
     * failure fails the test.
     */
    private String get(String path) {
        try (java.io.InputStream in = new java.net.URL(backend.url() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Matches presenter method references such as sendVerifyCode and login, which take a
     * ResultCallback2 whose failure type is Error.
     */
    interface Request<T> {
        void run(RemoteRequest.ResultCallback2<T, Error> callback);
    }

    /** Runs the request and the main thread until its result arrives there. */
    private static <T> T await(Request<T> request) {
        // The anonymous callback can only write to captured locals that are effectively final, so
        // it writes through holders. AtomicReference also makes a write from another thread
        // visible to this loop.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Error> failure = new AtomicReference<>();
        request.run(new RemoteRequest.ResultCallback2<T, Error>() {
            @Override
            public void onRemoteResultSuccess(T value) {
                result.set(value);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                failure.set(error);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // The loop stops at the first of success, failure or ten seconds. A failure is rethrown as
        // an AssertionError; a timeout with neither reaches the "no answer" check.
        while (result.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        // A success that carries a null value cannot be told from a timeout here and also fails as
        // "no answer".
        assertNotNull("no answer", result.get());
        return result.get();
    }
}
