package com.selsavex.zixun.source.login;

import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.e_2;

import java.util.HashMap;

public class LoginSource extends BaseSource {

    private static LoginSource sLoginSource;

    /**
     * Double-checked lazy init; the field is not volatile, so another thread may see a partly
     * built instance.
     */
    public static LoginSource getInstance() {
        if (sLoginSource == null) {
            synchronized (LoginSource.class) {
                if (sLoginSource == null) {
                    sLoginSource = new LoginSource();
                }
            }
        }
        return sLoginSource;
    }



    /**
     * Returns a raw e_2, so callers must cast the emitted value themselves.
     */
    public e_2 submitLogin(final HashMap<String, Object> params) {
        return getService().submitLogin(params);
    }


    public e_2<LoginEntity> fetchLoginInfo(final HashMap<String, Object> params) {
        return getService().getLoginInfo(params);
    }

}
