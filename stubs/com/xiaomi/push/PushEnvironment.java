package com.xiaomi.push;

/** Stand-in for the Xiaomi MiPush SDK's environment switch (device/server push SDK, not on Maven Central): push is off here, with no push service. */
public class PushEnvironment {
    public static boolean isDisabled() {
        return true;
    }
}
