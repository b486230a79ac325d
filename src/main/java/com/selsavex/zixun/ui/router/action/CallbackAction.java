package com.selsavex.zixun.ui.router.action;

import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.Fragment;

import com.selsavex.zixun.ui.router.UrlRouter.ResultCallback;
import com.selsavex.zixun.ui.router.UrlRouter.UrlOpener;

public class CallbackAction extends UrlAction {

    public CallbackAction(Uri uri, UrlOpener opener, Context context,int requestCode, Fragment fragment) {
        super(uri,  context, fragment);
    }

    @Override
    public void execute() {
        // The fragment takes priority over the context; if neither implements ResultCallback,
        // execute does nothing, and data is null when params lacked it.
        if (fragment != null && fragment instanceof ResultCallback) {//接收Fragment回传结果
            ((ResultCallback) fragment).onResult(data);
        } else if (context != null && context instanceof ResultCallback) {
            ((ResultCallback) context).onResult(data);
        }
    }

}
