/*
 * Shows one of four page fragments chosen by HomeContainerPresenter and hands it the intent extras
 * that drive the choice.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

import java.util.Map;

/** The home of the decoration service, showing the page that fits the user. */
public interface HomeContainerView extends PageView {

    /** The customer, address and pay stage the screen was opened for (intent extra keys). */
    Map<String, String> getParams();

    /**
     * Shown for a customer whose type is neither 0 nor 2 and who has a project.
     */
    void showOldUserProjectInfoPage(BaseFragment fragment);

    void showApply4FreeDesignPage(BaseFragment fragment);

    void showConstructionPage(BaseFragment fragment);

    void showLoginHintPage(BaseFragment fragment);

    /** Whether the page must be chosen again when the screen comes back (after signing in). */
    void setRefresh(boolean refresh);
}
