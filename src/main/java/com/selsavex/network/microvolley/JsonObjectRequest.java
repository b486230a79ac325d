package com.selsavex.network.microvolley;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {
    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null body stays null instead of becoming a string, so no request body is built.
        super(method, url, jsonRequest == null ? null : NBSJSONObjectInstrumentation.toString(jsonRequest), listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> res;
        try {
            // Decodes with the charset from the response headers, falling back to utf-8 when none
            // is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            res = Response.success(NBSJSONObjectInstrumentation.init(jsonString));
        } catch (UnsupportedEncodingException e) {
            // Both decoding and JSON failures come back as a ParseError response; this method
            // never throws for them.
            res = Response.error(new ParseError(e));
        } catch (JSONException je) {
            res = Response.error(new ParseError(je));
        }
        return res;
    }
}
