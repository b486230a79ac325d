/*
 * Binds UserCenterSource to a UserCenterView; the constructor only hands the view to
 * BasePresenter.
 */
package com.selsavex.zixun.ui.base;

import com.selsavex.zixun.source.usercenter.UserCenterSource;

/**
 * The user centre page's presenter: it uploads the avatar the user picked ({@link #uploadImages}).
 */
public class UserCenterPresenter extends BasePresenter<UserCenterSource, UserCenterView> {

    public UserCenterPresenter(UserCenterView view) {
        super(view);
    }
}
