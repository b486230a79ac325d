/*
 * A handler answers with a Result: null, or handled false, passes the link on to the next handler,
 * and a handled Result with a null intent means nothing is started.
 */
package com.quavavo.o2o.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * A part of the app that opens some links itself; UrlRouter asks each one registered before its
 * own rules.
 */
public interface UrlHandler {

    /** Whether the handler took the link, and the screen to start for it (if any). */
    class Result {
        public boolean handled;
        public Intent intent;
    }

    Result handUrl(Context ctx, Uri uri, Bundle exts);
}
