/*
 * Subclasses decide in validate() whether the text keeps the rule, and each rule carries the
 * string resource id given at construction for its message.
 */
package com.selsavex.zixun;

/**
 * A rule a field's text must keep, and the message (a string resource) that tells the user.
 */
public abstract class ValidationRule {

    private final int messageRes;

    public ValidationRule(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public abstract boolean validate(CharSequence text);
}
