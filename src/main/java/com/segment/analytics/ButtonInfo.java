package com.segment.analytics;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.segment.analytics.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds button attributes as a string-keyed value map, and renders as "Button " followed by its
 * JSON form.
 */
@NBSInstrumented
public class ButtonInfo extends ValueMap {



  public static ButtonInfo create(Context context) {
    return new ButtonInfo(new Utils.NullableConcurrentHashMap<String, Object>());
  }

  private ButtonInfo(Map<String, Object> traits) {
    super(traits);
  }
  public ButtonInfo(){}
 



  /**
   * Copies the entries into a LinkedHashMap, so later writes to this instance do not show through
   * the returned read-only view.
   */
  ButtonInfo unmodifiableCopy() {
    Map<String, Object> copy = new LinkedHashMap<>(this);
    return new ButtonInfo(Collections.unmodifiableMap(copy));
  }





  /**
   * Overridden only to narrow the return type, so calls chain on ButtonInfo.
   */
  @Override public ButtonInfo putValue(String key, Object value) {
    super.putValue(key, value);
    return this;
  }

  @Override public String toString() {
    return "Button " + new JSONObject(this);
  }

  
}
