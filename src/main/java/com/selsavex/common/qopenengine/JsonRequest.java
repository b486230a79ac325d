/*
 * Volley-style request that sends either a JSON body or a form-encoded body and always parses the
 * reply as a JSON object. QPIEngine builds one per call and attaches listeners that turn the
 * parsed object, or the error, into a QOpenResult.
 */
package com.selsavex.common.qopenengine;

import android.text.TextUtils;

import com.selsavex.network.microvolley.HttpHeaderParser;
import com.selsavex.network.microvolley.NetworkResponse;
import com.selsavex.network.microvolley.ParseError;
import com.selsavex.network.microvolley.Response;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JsonRequest extends com.selsavex.network.microvolley.JsonRequest<JSONObject> {
    protected String contentType = String.format("application/json; charset=%s", "utf-8");

    public JsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null object gives a null body; otherwise the object is serialised through the
        // instrumentation helper before the parent stores it.
        super(method, url, jsonRequest == null ? null : !(jsonRequest instanceof JSONObject) ? jsonRequest.toString() : NBSJSONObjectInstrumentation.toString(jsonRequest), listener, errorListener);
    }

    // Sent as POST when a form body is given, otherwise as GET.
    public JsonRequest(String url, String form, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null or empty form selects method 0 and passes that form on as the body.
        super(!TextUtils.isEmpty(form) ? 1 : 0, url, form, listener, errorListener);
        // Overwrites the JSON default from the field initialiser, which has already run by the
        // time the super call returns.
        this.contentType = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }


    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            byte[] data = response.data;
            // Takes the charset from the response headers, falling back to utf-8 when none is
            // given.
            String charset = HttpHeaderParser.parseCharset(response.headers, "utf-8");
            String json_str = new String(data, charset);
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json_str);
            return Response.success(jsonObject);
        } catch (UnsupportedEncodingException e) {
            // Decoding failures and JSON failures both become ParseError, which
            // QPIEngine.toErrorResult maps to code -103.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
