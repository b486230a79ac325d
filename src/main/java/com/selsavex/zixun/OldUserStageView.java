package com.selsavex.zixun;

/** The stages of a customer's project, one page each. */
public interface OldUserStageView extends LoadingView, PageView {

    /**
     * Lets a child page show or dismiss the loading dialog.
     */
    void showLoadingDialogOnChild();

    void dismissLoadingDialogOnChild();
}
