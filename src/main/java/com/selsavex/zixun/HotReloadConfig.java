/*
 * A single public mutable flag, false until some caller assigns it.
 */
package com.selsavex.zixun;

/**
 * Whether the React Native pages load their bundle from the hot-reload server; the JavaScript side
 * switches it on.
 */
public class HotReloadConfig {
    public static Boolean hotReloadEnabled = Boolean.FALSE;
}
