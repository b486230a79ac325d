package com.selsavex.share.core;

/**
 * Exactly one method is called per share, chosen by the response status.
 */
public interface ShareCallback {
    void onSuccess(JiaShareResponse response);

    void onFailure(JiaShareResponse response);

    void onCancel(JiaShareResponse response);
}
