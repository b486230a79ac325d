package com.selsavex.zixun.ui.task;

import android.text.TextUtils;

import com.selsavex.zixun.ui.task.base.BaseRuleDescriptionFragment;
import com.quavavo.o2o.R;

/**
 * Sign-in rule panel that shows a supplied description when one is given and the bundled text
 * otherwise.
 */
public class SignInRuleFragment extends BaseRuleDescriptionFragment {

    public static SignInRuleFragment newInstance(String description) {
        SignInRuleFragment ruleFragment = new SignInRuleFragment();
        ruleFragment.setDescription(description);
        return ruleFragment;
    }

    @Override
    protected void initContent() {
        mTitle.setText(R.string.sign_in_rule_title);
        // Null and empty descriptions both fall back to the default sign-in rule text.
        if(!TextUtils.isEmpty(description)) {
            mDes.setText(description);
        } else {
            mDes.setText(R.string.sign_in_rule_des);
        }
    }
}
