/*
 * Holds one process-wide flag, false until setAdapterEnabled is called; the class cannot be
 * instantiated.
 */
package com.selsavex.zixun;

/** Whether screens scale their density to the design width (set by the core screens). */
public final class ScreenAdapterConfig {

    private static boolean sAdapterEnabled;

    private ScreenAdapterConfig() {
    }

    public static void setAdapterEnabled(boolean enabled) {
        sAdapterEnabled = enabled;
    }
}
