package com.selsavex.zxpt.user.ui.activity.complain;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.complain.ComplaintEvaluationFragment;

/** The customer rates how a complaint was handled (opened from the complaint's detail). */
public class ComplaintEvaluationActivity extends CommonActivity {

    private int mComplaintId;

    public static Intent getCallingIntent(Context context, int complaintId) {
        return new Intent(context, ComplaintEvaluationActivity.class).putExtra("intent.extra.COMPLAINT_ID", complaintId);
    }

    @Override
    public void initData(Intent intent) {
        mComplaintId = intent.getIntExtra("intent.extra.COMPLAINT_ID", 0);
    }

    @Override
    public BaseFragment getShowFragment() {
        return ComplaintEvaluationFragment.getInstance(mComplaintId);
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.toolbar_complaint_evaluation);
        setToolbarBackView();
    }
}
