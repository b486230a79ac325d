/*
 * Sends the signed-in user's avatar change to the open platform. updateAvatar builds the JSON body
 * from the app id, the saved user's id and the image address, initialises QOPENService and sends
 * the body. The platform's raw reply goes to the Callback.
 */
package com.selsavex.zixun.util;

import com.quavavo.o2o.common.QOPENService;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.zixun.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the signed-in user's profile on the open platform, as the older profile screen does.
 */
public final class UserInfoHelper {

    /**
     * The only instance, since the constructor is private.
     */
    public static final UserInfoHelper INSTANCE = new UserInfoHelper();

    /** Hears the platform's answer; its status is in the result's businessResult. */
    public interface Callback {
        void onResult(QOpenResult result);
    }

    private UserInfoHelper() {
    }

    /** Makes the picture at the address (an uploaded file) the user's avatar. */
    public void updateAvatar(String faceImageUrl, final Callback callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("app_id", 800);
            // Reads the id of the user saved in AppSettings, so a user must be signed in first.
            param.put("user_id", AppSettings.getUserInfo().getId());
            param.put("face_image_url", faceImageUrl);
        } catch (JSONException e) {
            // Rethrown unchecked so callers need not handle JSONException.
            throw new IllegalArgumentException(e);
        }
        QOPENService.init(AppContext.getContext());
        // The null result class means the callback gets the raw reply; the method reference adapts
        // Callback to the service's listener.
        QOPENService.callEncryptedService("user/updateFaceImg", param.toString(), null, null,
                (ApiResultListener<Object>) callback::onResult);
    }
}
