package com.selsavex.zixun.ui.task;

import android.text.TextUtils;

import com.selsavex.zixun.ui.task.base.BaseRuleDescriptionFragment;
import com.quavavo.o2o.R;

/**
 * Task rule panel using a supplied description, or the bundled task rule text when it is null or
 * empty.
 */
public class TaskRuleFragment extends BaseRuleDescriptionFragment {

    public static TaskRuleFragment newInstance(String description) {
        TaskRuleFragment ruleFragment = new TaskRuleFragment();
        ruleFragment.setDescription(description);
        return ruleFragment;
    }

    @Override
    protected void initContent() {
        mTitle.setText(R.string.task_rule_title);
        if(!TextUtils.isEmpty(description)) {
            mDes.setText(description);
        } else {
            mDes.setText(R.string.task_rule_des);
        }
    }
}
