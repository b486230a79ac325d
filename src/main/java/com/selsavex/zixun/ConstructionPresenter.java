/*
 * Loads one customer's construction project behind a loading dialog and gives it to the view.
 * checkLogin is a separate check that only ever shows the sign-in guide.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.model.json.construction.ConstrProjectModel;

/** Loads a customer's project with its construction stages; asks a user who is not signed in to sign in. */
public class ConstructionPresenter extends BasePresenter2<ConstructionView> {

    private String mCustomerId;

    public void init(String customerId) {
        // Must be called before loadProject, which sends this id as customer_id.
        mCustomerId = customerId;
    }

    public void loadProject() {
        mView.showRequestDialog(ResourceUtils.getString(com.selsavex.zxpt.user.R.string.dialog_loading), true);
        request(RequestBuilder.get("/zxpt/construction/project", ConstrProjectModel.class, "customer_id", mCustomerId),
                project -> {
                    mView.dismissRequestDialog();
                    mView.showConstrProjcet(project, false);
                }, error -> {
                    mView.dismissRequestDialog();
                    // On failure, the dialog closes and a toast is shown, and the view gets no
                    // project.
                    ToastUtils3.show(PagePresenter.errorMessage(error));
                });
    }

    public void checkLogin() {
        if (!SharedPrefManager.getInstance().getBoolean(SharedPreferenceKey.PREF_IS_LOGIN)) {
            // A signed-in user sees nothing, and no request is made either way.
            mView.showNoLoginGuideDialog();
        }
    }
}
