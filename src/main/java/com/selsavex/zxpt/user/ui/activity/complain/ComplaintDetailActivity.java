package com.selsavex.zxpt.user.ui.activity.complain;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.complain.ComplaintDetailFragment;

/** The detail of a complaint (opened from the complaint list). */
public class ComplaintDetailActivity extends CommonActivity {

    public static Intent getCallingIntent(Context context, int complaintId, String complaintNo) {
        Intent intent = new Intent(context, ComplaintDetailActivity.class);
        intent.putExtra("intent.extra.COMPLAINT_ID", complaintId);
        intent.putExtra("intent.extra.COMPLAINT_NO", complaintNo);
        return intent;
    }

    @Override
    public BaseFragment getShowFragment() {
        return new ComplaintDetailFragment();
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.toolbar_complaint_detail);
        setToolbarBackView();
    }
}
