/*
 * ThirdPartyAgreementPresenter calls showPdf with the downloaded file, or with null when the
 * download failed, and calls checkPersonalFundsAccount with the answer to a confirmation.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.new_home.PersonalFundsCheckModel;

import java.io.File;

/** The screen of the three-party (or supervision) agreement the customer confirms. */
public interface ThirdPartyAgreementView extends PageView {

    void showPdf(File file);

    /** After confirming: whether the customer must open a personal funds account first. */
    void checkPersonalFundsAccount(PersonalFundsCheckModel model);

    void closePage();
}
