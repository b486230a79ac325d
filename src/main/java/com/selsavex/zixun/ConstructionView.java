/*
 * Receives the loaded construction project and its isBottom flag, and can ask a signed-out visitor
 * to log in.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.construction.ConstrProjectModel;

/** The construction progress of a project: its stages, one tab each. */
public interface ConstructionView extends LoadingView {

    void showConstrProjcet(ConstrProjectModel projectModel, boolean isBottom);

    void showNoLoginGuideDialog();
}
