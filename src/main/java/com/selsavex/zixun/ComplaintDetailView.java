/*
 * ComplaintDetailPresenter shows the compress dialog while a record uploads and hides it on either
 * outcome.
 */
package com.selsavex.zixun;

/** The detail of a complaint, where the customer closes or accepts it and adds records. */
public interface ComplaintDetailView extends PageView {

    void showCompressDialog();

    void hideCompressDialog();

    /** Closes the input of a record once it is posted. */
    void dismissDialog();
}
