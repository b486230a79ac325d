/*
 * Defaults let a list screen implement only what it uses. The two check callbacks hand off to
 * overridable hooks that do nothing by default.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.complaint.ComplaintCheckEntity;

import java.util.HashMap;

/**
 * A list of complaints or praises: the parameters of its page request, and the answer to the
 * check made before writing one (the shops the user may name).
 */
public interface ComplaintListView extends BaseView2 {

    /** The list request's parameters; a screen adds its page, size and filters. */
    default HashMap<String, Object> getRequestParams() {
        // Returns a fresh empty map on each call, so a screen that does not override this requests
        // with no parameters.
        return new HashMap<>();
    }

    /** The check's answer; handed to {@link #onComplaintChecked}. */
    default void onCheckResult(ComplaintCheckEntity result) {
        onComplaintChecked(result);
    }

    default void onComplaintChecked(ComplaintCheckEntity entity) {
    }

    /** The check failed; handed to {@link #showErrorDialog}. */
    default void onError(Error error) {
        showErrorDialog(error);
    }

    default void showErrorDialog(Error error) {
    }
}
