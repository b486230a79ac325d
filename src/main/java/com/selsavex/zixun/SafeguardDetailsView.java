/*
 * SafeguardDetailsPresenter drives this screen, choosing the bound view, with its expiry in
 * milliseconds, or the unbound view.
 */
package com.selsavex.zixun;

/** The decoration safeguard (insurance) of the signed-in user: bound to the user's phone or not. */
public interface SafeguardDetailsView extends PageView {

    void showBindView(long expiryDate);

    void showUnbindView();

    void showConfirmDialog();

    void showSafeguardCreatedDialog();
}
