package com.xiaomi.push;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): whether pushing is switched off for this app. */
public class PushEnvironment {
    private static boolean disabled;

    public static boolean isDisabled() {
        return disabled;
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }
}
