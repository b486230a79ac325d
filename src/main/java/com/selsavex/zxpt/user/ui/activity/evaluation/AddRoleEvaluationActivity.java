/*
 * Passes the request body and the current score to its fragment through intent extras. Both ways
 * back, the system back key and the toolbar arrow, go to the fragment's backPress, so the
 * fragment, not the activity, handles leaving the screen.
 */
package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.app.Activity;
import android.content.Intent;

import com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * The evaluation of one role of a stage, opened for a result from the stage's evaluation: the
 * score comes back as "result-score".
 */
public class AddRoleEvaluationActivity extends CommonActivity {

    private AddRoleEvaluationFragment mFragment;

    /** The extras AddRoleEvaluationFragment reads: "body" and "score". */
    public static void openForResult(Activity activity, GetRoleEvaluationBody body, RoleScroeModel score, int requestCode) {
        Intent intent = new Intent(activity, AddRoleEvaluationActivity.class);
        intent.putExtra("body", body);
        intent.putExtra("score", score);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public BaseFragment getShowFragment() {
        // Kept so onBackPressed can reach the fragment; getShowFragment must have run before any
        // back press.
        mFragment = AddRoleEvaluationFragment.getInstance();
        return mFragment;
    }

    @Override
    public void initView() {
        // The title is the role name followed by a fixed suffix, so the "body" extra must be
        // present.
        setToolbarTitle(((GetRoleEvaluationBody) getIntent().getSerializableExtra("body")).getRole_name() + "评价");
        setToolbarBackView(this::onBackPressed);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity by itself.
        mFragment.backPress();
    }
}
