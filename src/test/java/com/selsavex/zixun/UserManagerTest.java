package com.selsavex.zixun;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
        assertFalse(UserManager.isLogin());

        HashMap<String, String> session = new HashMap<>();
        session.put("session_id", "s-1");
        session.put("id", "7");
        session.put("nike_name", "Lin");
        UserManager.saveData(session);

        assertTrue(UserManager.isLogin());
        assertEquals("7", UserManager.getUserId());
        assertEquals("Lin", UserManager.getUserInfo().getNick_name());
        assertEquals("s-1", context.getSharedPreferences("zixun_user", Context.MODE_PRIVATE).getString("session_id", ""));

        UserManager.clearUserInfo();
        assertFalse(UserManager.isLoggedIn());
        assertNull(UserManager.getUser());
    }
}
