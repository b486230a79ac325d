package com.quavavo.o2o.model;

import org.json.JSONObject;

/**
 * Receives a JSON result in a single call.
 */
public interface CallbackMethod {
	public void method(JSONObject obj);
}
