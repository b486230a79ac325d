package com.selsavex.zixun.source.login;

import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.source.BaseSource;

import io.reactivex.Flowable;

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
     * Returns a raw Flowable, so callers must cast the emitted value themselves.
     */
    public Flowable submitLogin(final HashMap<String, Object> params) {
        return getService().loginAccount(params);
    }


    public Flowable<LoginEntity> fetchLoginInfo(final HashMap<String, Object> params) {
        return getService().login(params);
    }

}
