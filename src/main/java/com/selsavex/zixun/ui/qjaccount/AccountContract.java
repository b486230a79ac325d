package com.selsavex.zixun.ui.qjaccount;

import com.selsavex.zixun.ui.base.BaseView;

/**
 * Contract for the account screens; its view interface adds nothing to BaseView.
 */
public class AccountContract {
    interface AccountView extends BaseView {
    }
}
