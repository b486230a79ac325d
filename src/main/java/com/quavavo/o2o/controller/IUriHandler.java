/*
 * Handlers return an IUHResult: handed true stops dispatch, and a non-null intent is started by
 * the caller.
 */
package com.quavavo.o2o.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public interface IUriHandler {
    IUHResult handUrl(Context context, Uri uri, Bundle extras);

    class IUHResult {
        public Intent intent;
        public boolean handed;

    }
}
