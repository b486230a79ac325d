package com.selsavex.zixun;

/**
 * A screen's listener for the end of a share; the same callbacks as {@link ShareCallback}.
 */
public interface ShareResultListener extends ShareCallback {
}
