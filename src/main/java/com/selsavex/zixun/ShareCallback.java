/*
 * Three outcome callbacks, each carrying the JiaShareResponse; ShareHelper forwards the share
 * library's success, failure and cancel to them one for one.
 */
package com.selsavex.zixun;

import com.selsavex.share.core.JiaShareResponse;

/**
 * Hears how a share that {@link ShareHelper} handed to a channel ended: shared, failed, or
 * cancelled by the user.
 */
public interface ShareCallback {
    void onShareSuccess(JiaShareResponse response);

    void onShareFail(JiaShareResponse response);

    void onShareCancel(JiaShareResponse response);
}
