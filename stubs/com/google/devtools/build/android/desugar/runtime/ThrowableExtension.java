package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for the desugaring tool's runtime helper that the build injected for Throwable calls;
 * it hands them to the Throwable itself.
 */
public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void addSuppressed(Throwable target, Throwable suppressed) {
        target.addSuppressed(suppressed);
    }
}
