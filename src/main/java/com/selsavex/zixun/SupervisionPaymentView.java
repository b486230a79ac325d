/*
 * The presenter calls checkPersonalFundsAccount with the answer of submitPayment and
 * checkSupervisionResult with the answer of checkPaymentStatus, each after closing its loading
 * dialog.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.new_home.PersonalFundsCheckModel;
import com.selsavex.zxpt.user.model.json.new_home.SupervisionCheckResponse;

/** The supervision fee screen: paying it may first need a personal funds account. */
public interface SupervisionPaymentView extends PageView {

    void checkPersonalFundsAccount(PersonalFundsCheckModel model);

    /** The payment page to go on to. */
    void checkSupervisionResult(SupervisionCheckResponse response);
}
