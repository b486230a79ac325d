package com.moor.imkf.listener;

/** Stand-in for the 7moor customer-service IM SDK's survey submit listener (customer-service SDK, not on Maven Central). */
public interface SubmitInvestigateListener {
    void onSuccess();

    void onFailed();
}
