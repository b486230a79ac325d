/*
 * Uses its own toolbar views from the layout instead of the shared toolbar. The stage name from
 * the intent fills the title format, the back icon finishes the activity, and the score fragment
 * is shown. The customer and stage ids are put in the intent but are not read in this class.
 */
package com.selsavex.zxpt.user.ui.activity.acceptance_record;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.BaseActivity;
import com.selsavex.zxpt.user.ui.fragment.acceptance_record.AcceptanceCompleteStoreFragment;

/** The acceptance report of a stage, with its scores, under the stage's name. */
public class AcceptanceCompleteScoreActivity extends BaseActivity {

    /**
     * Not assigned in this class; it must be set before initView runs, because initView writes the
     * title into it.
     */
    public TextView tvTitle;

    public static Intent getCallingIntent(Context context, String customerId, String stageId, String stageName) {
        Intent intent = new Intent(context, AcceptanceCompleteScoreActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        intent.putExtra("intent.extra.STAGE_ID", stageId);
        intent.putExtra("intent.extra.STAGE_NAME", stageName);
        return intent;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.activity_acceptance_score;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.acceptance_score_title, getIntent().getStringExtra("intent.extra.STAGE_NAME")));
        findViewById(R.id.iv_toolbar_back).setOnClickListener(v -> finish());
        showFragment(AcceptanceCompleteStoreFragment.getInstance());
    }
}
