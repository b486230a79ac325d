/*
 * Extends the share dialog with a live room's snapshot entity. getCode, getShareText and getLink
 * all return the snapshot's code, or null when no snapshot was given or release has run. create is
 * the only way to set the listener and snapshot together. hideSnapShot flags the base dialog and
 * hides its view, and dismissShare closes the dialog only while it is attached.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.share.ShareDialogFragment;

/**
 * The share dialog of a live room: the share targets of {@link ShareDialogFragment}, with the
 * room's snapshot (title, cover, and as its code the tracked link that the text shares send).
 */
public class ShareContent extends ShareDialogFragment {

    private SnapshotEntity snapshot;

    public static ShareContent create(ShareActionListener listener, SnapshotEntity snapshot) {
        ShareContent content = new ShareContent();
        content.setListener(listener);
        content.snapshot = snapshot;
        return content;
    }

    public SnapshotEntity getSnapshot() {
        return snapshot;
    }

    /** The share code: the tracked link of the room. */
    public String getCode() {
        return snapshot == null ? null : snapshot.getCode();
    }

    public String getShareText() {
        return getCode();
    }

    public String getLink() {
        return getCode();
    }

    /** Hides the dialog while a saved poster is being written, before it is closed. */
    public void hideSnapShot() {
        // hideSnapShot is a field of ShareDialogFragment. INVISIBLE rather than GONE keeps the
        // view's size and place in the layout.
        hideSnapShot = true;
        if (getView() != null) {
            getView().setVisibility(android.view.View.INVISIBLE);
        }
    }

    public void dismissShare() {
        if (isAdded()) {
            // Allowing state loss lets the dialog close even after the host has saved its state,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    /** Lets go of the listener and the snapshot when the room closes. */
    public void release() {
        setListener(null);
        // After this every getter returns null.
        snapshot = null;
    }
}
