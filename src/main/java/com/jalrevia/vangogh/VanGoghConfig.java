package com.jalrevia.vangogh;

/**
 * Process-wide switches read and written statically; they start false and no instance is ever
 * needed.
 */
public final class VanGoghConfig {
    public static boolean logger;
    public static boolean debug;
}
