package com.m7.imkfsdk.chat.listener;

/**
 * Stand-in for the 7moor customer-service UI kit's survey listener (IM UI kit, not on Maven
 * Central): told how the satisfaction survey ended.
 */
public interface SubmitPingJiaListener {
    void OnSubmitSuccess(String content, String thanks);

    void OnSubmitCancel();

    void OnSubmitFailed();
}
