package com.selsavex.zixun.ui.dialog.withdraw;

import com.selsavex.zixun.ui.task.base.BaseRuleDescriptionFragment;

import java.util.List;

/**
 * Joins the rules into one text, one rule per line.
 */
public class WithdrawRuleFragment extends BaseRuleDescriptionFragment {

    public static WithdrawRuleFragment newInstance() {
        WithdrawRuleFragment fragment = new WithdrawRuleFragment();
        return fragment;
    }

    private List<String> rules;

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    @Override
    protected void initContent() {
        mTitle.setText("提现规则说明");

        // With null or empty rules the description text is left as it was.
        if (rules != null && rules.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String rule : rules) {
                builder.append(rule);
                // indexOf finds the first equal entry, so a repeated rule gets a newline even when
                // it is last, e.g. ["a","a"] gives "a\na\n".
                if (rules.indexOf(rule) < rules.size() - 1) {
                    builder.append("\n");
                }
            }
            mDes.setText(builder.toString());
        }
    }

}
