/*
 * Can be started from any context with the evaluation id and a ParameterModel in its extras, and
 * shows the success fragment under a fixed title with a back button. The activity itself reads
 * neither extra.
 */
package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/** Tells the customer the stage's evaluation was posted, and leads on to it. */
public class EvaluationSuccessActivity extends CommonActivity {

    /** The extras EvaluationSuccessFragment reads: "id-evaluate" and "parameter". */
    public static void open(Context context, String evaluateId, ParameterModel parameter) {
        Intent intent = new Intent(context, EvaluationSuccessActivity.class);
        intent.putExtra("id-evaluate", evaluateId);
        // Compiles only because ParameterModel matches one of putExtra's Serializable or
        // Parcelable overloads.
        intent.putExtra("parameter", parameter);
        context.startActivity(intent);
    }

    @Override
    public BaseFragment getShowFragment() {
        return EvaluationSuccessFragment.getInstance();
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.toolbar_evaluation_success);
        setToolbarBackView();
    }
}
