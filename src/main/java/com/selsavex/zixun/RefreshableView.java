/*
 * Declares what a paged home list gives its presenter: the request parameters and the app index;
 * retry defaults to doing nothing.
 */
package com.selsavex.zixun;

import java.util.HashMap;

/** A paged list page of the home screen that its presenter asks for the request parameters. */
public interface RefreshableView {

    HashMap<Object, Object> getParams();

    String getAppIndex();

    /** The user tapped "retry" on the error page. */
    default void onRetryRequested() {
    }
}
