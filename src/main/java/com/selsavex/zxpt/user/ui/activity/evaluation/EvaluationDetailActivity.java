package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

public class EvaluationDetailActivity extends CommonActivity {
    private EvaluationDetailFragment mFragment;
    private String mStageName;

    @Override public BaseFragment getShowFragment() {
        mFragment = EvaluationDetailFragment.getInstance();
        return mFragment;
    }

    @Override public void initData(Intent intent) {
        super.initData(intent);
        // Read before initView, which builds the toolbar title from it. If the extra is missing,
        // the title starts with "null".
        mStageName = intent.getStringExtra("name-stage");
    }

    @Override public void initView() {
        setToolbarTitle(mStageName + "评价");
        setToolbarBackView();

        setToolbarRight(R.drawable.ic_evaluate_more, new ToolbarView.OnToolbarRightClickListener() {
            @Override
            public void onToolbarRightClick() {
                // mFragment is set in getShowFragment, so it is null until the fragment has been
                // created.
                if (mFragment != null) {
                    mFragment.showEditDialog();
                }
            }
        });
    }

    /**
     * The extras keys here must match the keys EvaluationDetailFragment.initData reads:
     * "id-evaluate", and "parameter" as a Serializable. "name-stage" is read by this activity.
     */
    public static Intent getCallingIntent(
            Context context, String evaluateId, String stageName, ParameterModel model) {
        Intent intent = new Intent(context, EvaluationDetailActivity.class);
        intent.putExtra("id-evaluate", evaluateId);
        intent.putExtra("name-stage", stageName);
        intent.putExtra("parameter", model);
        return intent;
    }
}
