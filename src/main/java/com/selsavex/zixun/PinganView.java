/*
 * Declares the four state views the insurance presenter picks from the loaded model, plus
 * closePage.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.pingan.PinganInfoModel;

/** The free decoration insurance of the customer, in one of its states. */
public interface PinganView extends PageView {

    /** Not applied for yet (or the application failed): the customer may apply. */
    void showReqInsure(PinganInfoModel model);

    /** Applied for, not issued yet. */
    void showReqInsuring(PinganInfoModel model);

    /** Issued: the policy. */
    void showInsureCompleted(PinganInfoModel model);

    /** The customer gave it up. */
    void showUnReqInsure(PinganInfoModel model);

    /**
     * Called by the presenter only after the apply request succeeds.
     */
    void closePage();
}
