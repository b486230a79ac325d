/*
 * Sign-in is checked locally before any request. For a signed-in user, the page request fetches
 * the customer's type, and onPageLoaded shows one of three pages. Each page fragment is created
 * the first time it is needed and then kept, so later loads show the same instance with the
 * arguments it was first made with. The request and the project choice both read the customer id
 * from the view's params.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.constant.SharedPreferenceKey;
import com.selsavex.zxpt.user.model.json.new_home.CustomerTypeModel;
import com.selsavex.zxpt.user.ui.fragment.new_home.Apply4FreeDesignFragment;
import com.selsavex.zxpt.user.ui.fragment.new_home.ConstructionFragment;
import com.selsavex.zxpt.user.ui.fragment.new_home.LoginHintFragment;
import com.selsavex.zxpt.user.ui.fragment.new_home.OldUserStageFragment;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Picks the home page of the user: the sign-in hint for a user who is not signed in; otherwise,
 * by the customer's type, the stages of the project (1), its construction progress (2) or the
 * application for a free design (no project yet, 0). The project is the one the screen was opened
 * for, else the first.
 */
public class HomeContainerPresenter extends PagePresenter<HomeContainerView> {

    private LoginHintFragment mLoginHintFragment;
    private Apply4FreeDesignFragment mApply4FreeDesignFragment;
    private OldUserStageFragment mOldUserStageFragment;
    private ConstructionFragment mConstructionFragment;

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/customer/type", CustomerTypeModel.class,
                "customer_id", mView.getParams().get("intent.extra.CUSTOMER_ID"));
    }

    @Override
    public void load() {
        // A detached view gets neither the hint nor a request.
        if (!isViewAttached()) {
            return;
        }
        if (!SharedPrefManager.getInstance().getBoolean(SharedPreferenceKey.PREF_IS_LOGIN)) {
            if (mLoginHintFragment == null) {
                mLoginHintFragment = LoginHintFragment.getInstance();
            }
            // Marked for refresh so that the choice runs again once the user has signed in; no
            // request is sent.
            mView.setRefresh(true);
            mView.showLoginHintPage(mLoginHintFragment);
            return;
        }
        // Cleared before the request, so the page is not chosen again when the screen returns.
        mView.setRefresh(false);
        super.load();
    }

    @Override
    public void onPageLoaded(Object result) {
        CustomerTypeModel type = (CustomerTypeModel) result;
        Map<String, String> params = mView.getParams();
        CustomerTypeModel.Project project = pick(type.getProjectList(), params.get("intent.extra.CUSTOMER_ID"));
        // No project at all, or type 0, leads to the free design page whatever the type is.
        if (project == null || type.getCustomerType() == CustomerTypeModel.VALUE_0) {
            if (mApply4FreeDesignFragment == null) {
                mApply4FreeDesignFragment = Apply4FreeDesignFragment.getInstance();
            }
            mView.showApply4FreeDesignPage(mApply4FreeDesignFragment);
        } else if (type.getCustomerType() == CustomerTypeModel.VALUE_2) {
            if (mConstructionFragment == null) {
                mConstructionFragment = ConstructionFragment.getInstance(project.getCustomerId());
            }
            mView.showConstructionPage(mConstructionFragment);
        } else {
            if (mOldUserStageFragment == null) {
                mOldUserStageFragment = OldUserStageFragment.getInstance(project, params.get("intent.extra.PAY_STAGE_ID"));
            }
            mView.showOldUserProjectInfoPage(mOldUserStageFragment);
        }
    }

    /** Chooses the page again (after the user signed in). */
    public void refreshData() {
        load();
    }

    /**
     * Returns null only for a null or empty list. For example, with ids 7 and 9, wanting 9 gives
     * the second project, and wanting 5 or null gives the first.
     */
    private static CustomerTypeModel.Project pick(List<CustomerTypeModel.Project> projects, String customerId) {
        if (projects == null || projects.isEmpty()) {
            return null;
        }
        for (CustomerTypeModel.Project project : projects) {
            if (project.getCustomerId() != null && project.getCustomerId().equals(customerId)) {
                return project;
            }
        }
        return projects.get(0);
    }
}
