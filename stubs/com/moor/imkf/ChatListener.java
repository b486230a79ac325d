package com.moor.imkf;

/** Stand-in for the 7moor customer-service IM SDK's send listener (customer-service SDK, not on Maven Central). */
public interface ChatListener {
    void onSuccess();

    void onFailed();
}
