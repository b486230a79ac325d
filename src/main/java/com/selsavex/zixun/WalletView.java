/*
 * The calls the wallet screen takes from WalletPresenter once the balance arrives, on top of the
 * page states of PageView.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.wallet.WalletAccountModel;
import com.selsavex.zxpt.user.model.json.wallet.WalletBlanceModel;

/** The wallet screen: balance and the account that transfers go to. */
public interface WalletView extends PageView {

    void showWalletBlance(WalletBlanceModel model);

    void hiddenRefreshBlance(boolean isWaitPayDeposit);

    void showAccountInfo(WalletAccountModel accountModel);

    void hiddenCheckAccount(boolean isCheckAccount);
}
