package com.selsavex.zixun.ui.task;

import com.selsavex.zixun.ui.task.base.BaseRuleDescriptionFragment;
import com.quavavo.o2o.R;

/**
 * Bottom-sheet rule panel whose title and body always come from fixed string resources, so it
 * takes no description.
 */
public class MedalRuleFragment extends BaseRuleDescriptionFragment {

    public static MedalRuleFragment newInstance() {
        MedalRuleFragment ruleFragment = new MedalRuleFragment();
        return ruleFragment;
    }

    @Override
    protected void initContent() {
        mTitle.setText(R.string.medal_rule_title);
        mDes.setText(R.string.medal_rule_des);
    }
}
