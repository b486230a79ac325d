package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.billing.CreateBillingModel;

/** The bill of a payable phase: the amount to pay now, and on to the cashier. */
public interface CreateBillingView extends PageView {

    /** The user's session ended: sign in again. */
    void needLogin();

    /** The bill is made: pay it on the cashier page. */
    void gotoQuavavoPay(CreateBillingModel model);
}
