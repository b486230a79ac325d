/*
 * Wraps QOPENService for the current screens. Every entry point first initialises it with the
 * application context, so none relies on another having run. SignInManager hands it the session id
 * and renews the sign key, while UserApi and CollectApi send the account, collect and version
 * requests. Request bodies are JSON text built by json from alternating keys and values. Each call
 * passes the reply's class, or null for the raw reply, and a listener that gets the result.
 */
package com.selsavex.zixun.util;

import com.quavavo.o2o.common.QOPENService;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.common.qopenengine.ResultCallback;
import com.selsavex.common.qopenengine.SignInfo;
import com.selsavex.zixun.AppContext;
import com.selsavex.zixun.model.user.UserEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The open platform's sign-in state for the current screens: the session id its signed calls carry,
 * and the sign key, fetched again when there is none or it has expired ({@link QOPENService}); and
 * the account and collect calls the older account pages make on it, on the paths the older
 * generation's screens use for the same calls.
 */
public final class ApiClient {

    /**
     * The only SignInManager, since its constructor is private; getSignInManager returns this same
     * object.
     */
    public static final SignInManager signInManager = new SignInManager();

    private ApiClient() {
    }

    public static SignInManager getSignInManager() {
        return signInManager;
    }

    public static final class SignInManager {

        private SignInManager() {
        }

        public void setSessionId(String sessionId) {
            // Initialised first, so setting the session id does not depend on an earlier
            // initialisation elsewhere.
            QOPENService.init(AppContext.getContext());
            QOPENService.setSessionId(sessionId);
        }

        /** Asks the platform for a new sign key when the saved one is missing or expired. */
        public static void refreshSignInfo() {
            QOPENService.init(AppContext.getContext());
            if (QOPENService.needGetKey()) {
                QOPENService.getSignInfo(new ApiResultListener<SignInfo>() {
                    @Override
                    public void onResult(QOpenResult<SignInfo> result) {
                        // A null or failed result saves nothing and leaves the key state as it
                        // was.
                        if (result != null && result.isSuccess()) {
                            QOPENService.saveKey(result.result);
                        }
                    }
                });
            }
        }
    }

    /** Hears a call's result, its reply parsed as T. */
    public interface Callback2<T> extends ApiResultListener<T> {
    }

    /** Hears a call's result, read from its raw reply. */
    public interface RawResultCallback extends ApiResultListener<Object> {
    }

    /**
     * Keys sit at even positions and must be Strings, each followed by its value; for example
     * json("mobile", "123", "type", 2) gives {"mobile":"123","type":2}.
     */
    private static String json(Object... pairs) {
        JSONObject param = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                param.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // Rethrown unchecked, so callers need not handle JSONException.
            throw new IllegalArgumentException(e);
        }
        return param.toString();
    }

    public static final class UserApi {

        private UserApi() {
        }

        /** Signs in with login name and password. */
        public static void login(String loginName, String password, ResultCallback<UserEntity> callback) {
            QOPENService.init(AppContext.getContext());
            // The ResultCallback is adapted to the service's listener by a method reference, and
            // the reply is parsed as UserEntity.
            QOPENService.callEncryptedService("user/login", json("app_id", "800", "login_name", loginName,
                    "password", password), null, UserEntity.class, (ApiResultListener<UserEntity>) callback::onResult);
        }

        /** Sends the phone a password by SMS for the flow (2: a forgotten password). */
        public static void requestPasswordByMobile(String mobile, int type, Callback2<String> callback) {
            QOPENService.init(AppContext.getContext());
            // type goes into the body as a JSON number, and the reply's result is read as a
            // String.
            QOPENService.callEncryptedService("user/mobile/code", json("mobile", mobile, "type", type), null,
                    String.class, callback);
        }

        /** Signs in with the password the SMS gave; the reply's result is the user. */
        public static void initPassword(String mobile, String code, Callback2<String> callback) {
            QOPENService.init(AppContext.getContext());
            QOPENService.callEncryptedService("user/password/reset", json("mobile", mobile, "code", code), null,
                    String.class, callback);
        }

        /** Gives the account a new password, with the SMS password that let the user in. */
        public static void resetPassword(String userId, String code, String password, String type, Callback2<String> callback) {
            QOPENService.init(AppContext.getContext());
            QOPENService.callEncryptedService("user/resetPassword", json("id", userId, "code", code,
                    "password", password, "type", type), null, String.class, callback);
        }

        /** The account that a third-party sign-in (QQ, Weixin, Sina) belongs to. */
        public static void fetchThirdPartyInfo(String params, RawResultCallback callback) {
            QOPENService.init(AppContext.getContext());
            // params is sent as the body unchanged, for example the text buildThirdPartyParams
            // returns; the null class means the callback gets the raw reply.
            QOPENService.callEncryptedService("user/third/info", params, null, null, callback);
        }

        /** The third-party sign-in's request: the platform's answer and the platform's name. */
        public static String buildThirdPartyParams(Object response, String platform) {
            // response is put as it is, so a JSONObject nests as an object under td_user.
            return json("app_id", 800, "td_user", response, "td_type", platform);
        }
    }

    public static final class CollectApi {

        private CollectApi() {
        }

        /** The collect pages the server offers (their names and addresses under "data"), fetched on the calling thread. */
        public static QOpenResult<Object> getCollectsRequest() {
            QOPENService.init(AppContext.getContext());
            // Returns once the reply is in, with an empty JSON object as the body, and leaves
            // reading the result to the caller.
            return QOPENService.callSignServiceSync("zx/collects", "{}", null);
        }

        /** The newest version of the app, read from the raw reply. */
        public static void fetchAppInfo(Callback2<JSONObject> callback) {
            QOPENService.init(AppContext.getContext());
            QOPENService.callSignService("sys/app/version", json("app_id", "800"), null, callback);
        }
    }
}
