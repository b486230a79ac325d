/*
 * Writes a login reply into the app's settings and user store, then announces the change on two
 * event buses and a local broadcast. One eager singleton does the work, and both saveLogin forms
 * run store first, so every event and the broadcast go out after the session id, user id and
 * profile are written. The one-argument form is for replies that only refresh the user: it skips
 * the sign-in notices, and its AccountChangedEvent carries a null source. Switch and button events
 * go on the core EventBus and the rest on EventBus2, so a listener must subscribe to the bus its
 * event is posted on.
 */
package com.selsavex.zixun;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.result.ButtonEvent;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.UserInfoEntity;
import com.selsavex.zixun.util.AppSettings;

import java.util.HashMap;

/**
 * Stores a login's session and user in the app's store ({@link UserManager}) under the keys the
 * rest of the app reads, and tells the app: the "com.selsavex.zixiu.user_login" broadcast (exit
 * false), the switch and button events, and an {@link AccountChangedEvent}; a sign-in also tells
 * the screens that wait for it ({@link RefreshEvent4} with its source, {@link LoginSuccessEvent}).
 */
public class LoginSessionManager {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final LoginSessionManager INSTANCE = new LoginSessionManager();

    private LoginSessionManager() {
    }

    public static LoginSessionManager getInstance() {
        return INSTANCE;
    }

    public void saveLogin(LoginEntity entity) {
        store(entity, null);
    }

    public void saveLogin(LoginEntity entity, String source) {
        store(entity, source);
        // Posted only after store has run, so screens that react to the sign-in already find the
        // new session; the source travels with it, for example "mine" from the mine page's
        // third-party login.
        EventBus2.getInstance().post(new RefreshEvent4(true, source));
        EventBus2.getInstance().post(new LoginSuccessEvent());
    }

    /**
     * An empty session id or user id keeps the stored one (a reply that refreshes the user's
     * profile carries none); the profile fields are replaced.
     */
    private void store(LoginEntity entity, String source) {
        // Filled only when the reply carries a user; with none, the empty map is still handed to
        // UserManager.
        HashMap<String, String> data = new HashMap<>();
        if (!TextUtils.isEmpty(entity.getSessionId())) {
            AppSettings.setSessionId(entity.getSessionId());
        }
        UserInfoEntity user = entity.getUserInfo();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getUserId())) {
                AppSettings.setId(user.getUserId());
            }
            data.put("mobile", user.getPhone());
            data.put("login_name", user.getUserName());
            data.put("nike_name", user.getNickName());
            data.put("absolute_face_image_url", user.getPhotoUrl());
            data.put("mobile_status", "1");
            // Kept as text, so an identity of 2 is stored as "2".
            data.put("identity", String.valueOf(user.getIdentity()));
        }
        UserManager.saveData(data);

        // The broadcast, the switch and button events and the account event go out on every store,
        // whether it came from a sign-in or a profile refresh.
        Intent intent = new Intent("com.selsavex.zixiu.user_login");
        intent.putExtra("exit", false);
        LocalBroadcastManager.getInstance(MyApp.getAppContext()).sendBroadcast(intent);
        EventBus.getInstance().post(new SwitchEvent().setEnabled(true));
        EventBus.getInstance().post(new ButtonEvent());
        EventBus2.getInstance().post(new AccountChangedEvent(source));
    }
}
