package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * Shown after an evaluation is saved; its single action hands off to the navigator and then closes
 * the activity.
 */
public class EvaluationSuccessFragment extends BaseFragment {
    private ParameterModel mParameter;
    private String mEvaluateId;
    public static EvaluationSuccessFragment getInstance() {
        return new EvaluationSuccessFragment();
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_evaluation_success;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The "parameter" extra is required: finish() reads its stage name and throws if it is
        // absent.
        mParameter=(ParameterModel)intent.getSerializableExtra("parameter");
        mEvaluateId=intent.getStringExtra("id-evaluate");
    }

    @OnClick(R.id.tv_action)
    public void finish(){

        // Navigation is started before the activity is finished so getActivity() is still
        // available.
        ComplaintEvaluationNavigator.getInstance().navigateAfterEvaluate(getActivity(),mEvaluateId,mParameter.getStageName(),mParameter);
        finishActivity();
    }

    @Override
    public void initView(View mainView) {

    }
}
