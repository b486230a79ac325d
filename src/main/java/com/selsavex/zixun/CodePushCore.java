/*
 * A lazily created, lock-guarded singleton: getInstance after dealloc builds a new instance, and
 * both methods synchronize on the class so neither can interleave.
 */
package com.selsavex.zixun;

/**
 * Holds the code-push instance that serves the React Native bundle; dealloc drops it, so the next
 * page load creates a fresh one.
 */
public class CodePushCore {
    private static CodePushCore instance;

    public static synchronized CodePushCore getInstance() {
        if (instance == null) {
            instance = new CodePushCore();
        }
        return instance;
    }

    public static synchronized void dealloc() {
        instance = null;
    }
}
