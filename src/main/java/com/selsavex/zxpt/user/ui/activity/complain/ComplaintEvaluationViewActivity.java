/*
 * Shows a read-only view of one complaint evaluation. getCallingIntent packs a ranking, a comment
 * and a label list into intent extras, initData reads them back into fields, and getShowFragment
 * hands those fields to the fragment that displays them. getShowFragment relies on initData having
 * run first; before that the fields still hold 0 and null.
 */
package com.selsavex.zxpt.user.ui.activity.complain;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.complain.ComplaintEvaluationViewFragment;

import java.util.ArrayList;
import java.util.List;

public class ComplaintEvaluationViewActivity extends CommonActivity {
    private int mRanking;
    private String mComment;
    private List<String> mLabelList;
    /**
     * The status argument is stored under the ranking key. labelList must be an ArrayList or null,
     * because any other List type fails the cast with a ClassCastException.
     */
    public static Intent getCallingIntent(Context context, int status, String comment,List<String> labelList) {
        Intent intent = new Intent(context, ComplaintEvaluationViewActivity.class);
        intent.putExtra("intent.extra.COMPLAINT_EVALUATION_RANKING", status);
        intent.putExtra("intent.extra.COMPLAINT_EVALUATION_COMMENT", comment);
        intent.putStringArrayListExtra("intent.extra.COMPLAINT_EVALUATION_LABEL_LIST", (ArrayList<String>) labelList);
        return intent;
    }

    @Override
    public BaseFragment getShowFragment() {
        return ComplaintEvaluationViewFragment.getInstance(mRanking,mComment,mLabelList);
    }

    @Override
    public void initData(Intent intent) {
        mRanking = intent.getIntExtra("intent.extra.COMPLAINT_EVALUATION_RANKING",0);
        mComment = intent.getStringExtra("intent.extra.COMPLAINT_EVALUATION_COMMENT");
        mLabelList = intent.getStringArrayListExtra("intent.extra.COMPLAINT_EVALUATION_LABEL_LIST");
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.toolbar_complaint_evaluation);
        setToolbarBackView();
    }
}
