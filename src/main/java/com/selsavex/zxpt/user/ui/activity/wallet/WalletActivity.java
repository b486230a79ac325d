/*
 * Needs no extras: getCallingIntent only names the class, and the host shows a new wallet fragment
 * under a fixed title with a back button.
 */
package com.selsavex.zxpt.user.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.wallet.WalletFragment;

/** The wallet screen. */
public class WalletActivity extends CommonActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    @Override
    public BaseFragment getShowFragment() {
        // A new instance on each call; no state is passed to it.
        return WalletFragment.getInstance();
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.toolbar_wallet);
        setToolbarBackView();
    }
}
