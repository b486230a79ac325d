package com.selsavex.zixun.util;

import com.quavavo.o2o.common.QOPENService;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.selsavex.common.qopenengine.SignInfo;
import com.selsavex.zixun.AppContext;

/**
 * The open platform's sign-in state for the current screens: the session id its signed calls carry,
 * and the sign key, fetched again when there is none or it has expired ({@link QOPENService}).
 */
public final class ApiClient {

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
                        if (result != null && result.isSuccess()) {
                            QOPENService.saveKey(result.result);
                        }
                    }
                });
            }
        }
    }
}
