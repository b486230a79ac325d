/*
 * Base for routed actions. It reads the params query parameter as a JSON object once, in the
 * constructor, and keeps url, data, js and is_steep for subclasses to act on in execute.
 */
package com.selsavex.zixun.ui.router.action;

import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.Fragment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selsavex.zixun.ui.router.RouteAction;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UrlAction implements RouteAction {

    protected final Uri uri;
    protected final Context context;
    protected final Fragment fragment;
    protected String url;
    protected String data;
    protected String js;
    protected String isSteep;

    public UrlAction(Uri uri, Context context, Fragment fragment) {
        this.uri = uri;
        this.context = context;
        this.fragment = fragment;

        String params = uri.getQueryParameter("params");

        JSONObject jsonObject = null;
        try {
            // A missing params becomes an empty string, which fails to parse; the error is
            // swallowed and all four fields stay null.
            jsonObject = new JSONObject(params == null ? "" : params);
        } catch (Exception e) {

        }


        if (jsonObject != null) {
            try {
                // Each key is read in its own try, so a missing key leaves only that field null
                // and the rest still load; for example, {"url":"ask"} sets url and leaves data, js
                // and isSteep null.
                url = jsonObject.getString("url");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }

            try {
                js = jsonObject.getString("js");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }

            try {
                data = jsonObject.getString("data");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }

            try {
                isSteep = jsonObject.getString("is_steep");
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
    }

}
