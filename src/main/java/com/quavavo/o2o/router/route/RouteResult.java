/*
 * Both fields are public and mutable; a new result starts with isSuccess false and intent null.
 */
package com.quavavo.o2o.router.route;

import android.content.Intent;

/**
 * Where a link leads: whether it was understood, and the screen to start (null when the link was
 * handled in place).
 */
public class RouteResult {
    public boolean isSuccess;
    public Intent intent;
}
