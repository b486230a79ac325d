/*
 * The picked-images form, plus closing the page once a rejection is posted.
 */
package com.selsavex.zixun;

/** The form in which the customer does not accept a stage: why, with pictures. */
public interface AcceptanceFailView extends PickedImages.Form {

    void finishPage();
}
