package com.selsavex.zxpt.user.ui.activity.assessment;

import android.view.View;

import butterknife.OnClick;

import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * Shown while logged out; its only action opens login with a title specific to assessment.
 */
public class ServiceAssessmentNoLoginFragment extends BaseFragment {
    public static ServiceAssessmentNoLoginFragment getInstance() {
        return new ServiceAssessmentNoLoginFragment();
    }

    @OnClick(R.id.tv_login)
    public void clickLogin() {
        ComplaintEvaluationNavigator.getInstance().openLogin(getContext(), ResourceUtils.getString(R.string.login_title_service_assessment));
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_service_assessment_no_login;
    }

    @Override
    public void initView(View view) {

    }
}
