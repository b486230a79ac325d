package com.selsavex.zixun.ui.router.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

import com.selsavex.zixun.activity.WebActivity;

import org.json.JSONException;

public class WebIntentAction extends ActivityAction {

    public WebIntentAction(Context context, Uri uri, int requestCode, Fragment fragment) throws JSONException {
        super(context, uri, requestCode, fragment);

    }

    @Override
    protected Intent createIntent() {
        // Only the exact string 1 in is_steep picks the steep variant; a missing key, 0 or true
        // falls back to the plain web intent.
        if("1".equals(isSteep)){
            return WebActivity.newSteepIntent(context,url);
        }

        return WebActivity.newIntentByUrl(context, url);
    }

}
