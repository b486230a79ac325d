package com.quavavo.o2o.chat;

/**
 * Callbacks arrive only with non-empty values after XiaoNengSdk.init succeeds.
 */
public interface ChatListener {
    void onError(int errCode);

    /** 点击了Url */
    void onUrlClicked(String url);

    /** 点击了电话号码 */
    void onPhoneClicked(String phone);

    /** 点击了电子邮件地址 */
    void onEmailClicked(String email);
}
