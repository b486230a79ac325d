package com.selsavex.zixun.ui.router.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

import com.selsavex.zixun.ui.router.RouterUtils;
import com.selsavex.zixun.ui.router.action.UrlAction;

import org.json.JSONException;

public abstract class ActivityAction extends UrlAction {

    protected int requestCode;
    /**
     * Boolean extra a subclass puts in the intent to rule out startActivityForResult; when absent,
     * a result-returning start is allowed.
     */
    public final String canUseResultKey = "CAN_USE_FOR_RESULT";

    public ActivityAction(Context context, Uri uri, int requestCode, Fragment fragment) throws JSONException {
        super(uri, context, fragment);
        this.requestCode = requestCode;
        // Checked after UrlAction has parsed params, so a missing or empty url aborts
        // construction; UrlRouter catches the exception.
        if (RouterUtils.isEmpty(url)) {
            throw new NullPointerException("open operate url can not be null");
        }
    }

    @Override
    public void execute() {
        if (context == null) {
            return;
        }

        Intent intent = createIntent();

        if (intent != null) {
            boolean canUseForResult = intent.getBooleanExtra(canUseResultKey, true);
            if (context instanceof Activity && canUseForResult) {
                if (fragment != null) {//启动Activity的Fragment
                    fragment.startActivityForResult(intent, requestCode);
                } else {// 启动Activity的context
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            } else {
                // Reached for a non-Activity context or when the intent opts out; NEW_TASK lets
                // the activity start without an enclosing Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    protected abstract Intent createIntent();

}
