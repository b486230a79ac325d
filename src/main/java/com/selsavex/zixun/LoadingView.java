/*
 * Screens that implement this get a blocking request dialog on top of what BaseView offers.
 */
package com.selsavex.zixun;

/** A screen that shows a blocking dialog while a request runs. */
public interface LoadingView extends BaseView {

    void showRequestDialog(String message, boolean canCancelRequest);

    void dismissRequestDialog();
}
