package com.selsavex.zixun.ui.task.contract;

/**
 * Callback pair for reporting whether a rule action succeeded or failed.
 */
public interface RuleView {
    void onSuccess();
    void onFailure();
}
