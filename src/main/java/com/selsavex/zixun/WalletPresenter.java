/*
 * Fetches the wallet for the stored user phone and spreads the answer over the view: the balance,
 * the refresh control, the account details when supported, then the page itself.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.model.json.wallet.WalletBlanceModel;

import rx.Observable;

/**
 * Loads the user's wallet: its balance and, where the wallet takes transfers (can_get_account 1),
 * the account to transfer to.
 */
public class WalletPresenter extends PagePresenter<WalletView> {

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/wallet/account", WalletBlanceModel.class, "user_phone",
                SharedPrefManager.getInstance().getString(SharedPreferenceKey.PREF_USER_PHONE));
    }

    @Override
    public void onPageLoaded(Object result) {
        // The cast holds because createPageRequest asks for WalletBlanceModel; any other result
        // type would throw ClassCastException.
        WalletBlanceModel model = (WalletBlanceModel) result;
        mView.showWalletBlance(model);
        mView.hiddenRefreshBlance(false);
        // Only a value of exactly 1 shows the account; 0 or any other value leaves the account
        // area untouched.
        if (model.getSupportWallet() == 1) {
            mView.showAccountInfo(model.getWalletAccountModel());
        }
        mView.showPageView(model);
    }

    /** Asks the service for the balance again. */
    public void refreshBalance() {
        load();
    }
}
