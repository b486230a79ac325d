/*
 * Checks that UserManager and SettingsManager share one preferences store for the session. Each
 * test first initialises UserManager with the application context and clears any user, because the
 * store outlives a test. Data written through one class is then read back through the other.
 */
package com.selsavex.zixun;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selsavex.zixun.util.SettingsManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserManagerTest {

    @Test
    public void theSessionIsSavedInThePreferencesAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        UserManager.init(context);
        // Cleared first, because an earlier test may have left a session in the store.
        UserManager.clearUserInfo();
        assertFalse(UserManager.isLogin());

        HashMap<String, String> session = new HashMap<>();
        session.put("session_id", "s-1");
        session.put("id", "7");
        session.put("nike_name", "Lin");
        // The keys are the ones the session map uses as they stand, including nike_name, which
        // getNick_name reads back.
        UserManager.saveData(session);

        // Being logged in follows from session_id being present in the store.
        assertTrue(UserManager.isLogin());
        assertEquals("7", UserManager.getUserId());
        assertEquals("Lin", UserManager.getUserInfo().getNick_name());
        // One store: what the login flow's settings store reads is what UserManager wrote.
        assertEquals("s-1", SettingsManager.getString("session_id"));

        UserManager.clearUserInfo();
        // After clearing, both login checks and getUser report that no user is present.
        assertFalse(UserManager.isLoggedIn());
        assertNull(UserManager.getUser());
    }

    @Test
    public void aSessionTheLoginFlowStoresInTheSettingsIsTheUsersSession() {
        UserManager.init(RuntimeEnvironment.getApplication());
        UserManager.clearUserInfo();
        // Written through SettingsManager only, as the login flow does, and then read back through
        // UserManager.
        SettingsManager.put("session_id", "s-2");
        SettingsManager.put("id", "8");

        assertTrue(UserManager.isLogin());
        assertEquals("s-2", UserManager.getSessionId());
        assertEquals("8", UserManager.getUserId());
        // Cleared at the end so the session does not leak into later tests.
        UserManager.clearUserInfo();
    }
}
