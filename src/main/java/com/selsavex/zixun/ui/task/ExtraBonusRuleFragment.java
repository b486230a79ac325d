package com.selsavex.zixun.ui.task;

import android.text.TextUtils;

import com.selsavex.zixun.ui.task.base.BaseRuleDescriptionFragment;
import com.quavavo.o2o.R;

public class ExtraBonusRuleFragment extends BaseRuleDescriptionFragment {

    public static ExtraBonusRuleFragment newInstance(String des) {
        final ExtraBonusRuleFragment fragment = new ExtraBonusRuleFragment();
        fragment.setDescription(des);
        return fragment;
    }

    @Override
    protected void initContent() {
        mTitle.setText(R.string.extra_bonus_rule_title);
        // A null or empty description falls back to the built-in extra_bonus_rule_des text.
        if (!TextUtils.isEmpty(description)) {
            mDes.setText(description);
        } else {
            mDes.setText(R.string.extra_bonus_rule_des);
        }
    }
}
