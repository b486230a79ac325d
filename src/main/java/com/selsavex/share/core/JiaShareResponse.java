/*
 * Serializable bean for one share outcome. status and shareType stay 0 and shareSource stays null
 * until their setters run.
 */
package com.selsavex.share.core;

import java.io.Serializable;

/**
 * The outcome of one share, broadcast by the share screen: status 1 error, 2 cancel, 3 success,
 * with the share type and the source channel it was started with.
 */
public class JiaShareResponse implements Serializable {
    private int status;
    private int shareType;
    private String shareSource;

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; nothing here checks the value against the known statuses.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareSource() {
        return shareSource;
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }
}
