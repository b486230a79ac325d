/*
 * Opens an http or https address through a caller-supplied UrlOpener or, when none is given, by
 * launching a web activity itself.
 */
package com.selsavex.zixun.ui.router.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.ui.VideoWebActivity;
import com.selsavex.zixun.ui.router.UrlRouter.UrlOpener;

public class WebPageAction extends UrlAction {

    protected UrlOpener opener;
    protected int requestCode;

    public WebPageAction(Context context, UrlOpener opener, Uri uri, int requestCode, Fragment fragment) {
        super(uri, context, fragment);
        this.opener = opener;
        this.requestCode = requestCode;
    }

    @Override
    public void execute() {

        if (opener == null) {
            if (context != null) {
                // The default screen is the general web activity; a path containing video, for
                // example /v/video/1, swaps in the video web activity.
                Intent intent = WebActivity.newIntentByUrl(context, uri.toString());
                String path = uri.getPath();

                if (!TextUtils.isEmpty(path) && path.contains("video")) {
                    intent = VideoWebActivity.createIntent(context, uri.toString());
                }

                if (intent != null) {
                    // Only an Activity can start a screen for a result. The start goes through the
                    // fragment when one is given, so the fragment gets the result; any other
                    // context starts the screen without a result.
                    if (context instanceof Activity) {
                        if (fragment != null) {//启动Activity的Fragment
                            fragment.startActivityForResult(intent, requestCode);
                        } else {// 启动Activity的context
                            ((Activity) context).startActivityForResult(intent, requestCode);
                        }
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        } else {
            // The opener receives the whole address with the same requestCode and fragment, and
            // takes over the launch completely.
            opener.open(context, uri.toString(), requestCode, fragment);
        }

    }

}
