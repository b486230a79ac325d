package com.selsavex.zxpt.user.ui.fragment.common;

import com.selsavex.zixun.LoadingView;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * Routes the loading view's request dialog calls to the base fragment's loading dialog; final so
 * subclasses cannot bypass it.
 */
public abstract class NetworkFragment extends BaseFragment implements LoadingView {

    @Override
    public final void dismissRequestDialog() {
        dismissLoadingDialog();
    }

    @Override
    public final void showRequestDialog(String message, boolean canCancelRequest) {
        showLoadingDialog(message, canCancelRequest);
    }
}
