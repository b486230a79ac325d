// Stand-in for the Tingyun (networkbench) APM agent's JSONObject wrapper (APM SDK, not served by
// Maven Central): builds and prints JSONObjects as org.json does, without measuring anything.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
