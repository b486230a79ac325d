/*
 * Adds the call that closes the page after a freeze to the picture form.
 */
package com.selsavex.zixun;

/** The form in which the customer freezes the payment of a phase: why, with pictures. */
public interface PaymentView extends PickedImages.Form {

    void finishPage();
}
