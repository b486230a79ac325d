package com.segment.analytics;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.segment.analytics.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describes the object an action was performed on, using the ACTION_OBJECT_* and app page keys.
 */
@NBSInstrumented
public class ObjectInfo extends ValueMap {



  public static ObjectInfo create(Context context) {
    return new ObjectInfo(new Utils.NullableConcurrentHashMap<String, Object>());
  }

  private ObjectInfo(Map<String, Object> traits) {
    super(traits);
  }
  public ObjectInfo(){}
 



  /**
   * Copies the entries into a LinkedHashMap, so the read-only result does not change when this
   * instance is modified later.
   */
  ObjectInfo unmodifiableCopy() {
    Map<String, Object> copy = new LinkedHashMap<>(this);
    return new ObjectInfo(Collections.unmodifiableMap(copy));
  }


  /** See {@link #objectId()} */
  public ObjectInfo putObjectId(String objectId) {
    return putValue(ACTION_OBJECT_ID_KEY, objectId);
  }

  /** Identifier of the object the action was performed on. */
  String objectId() {
    return getString(ACTION_OBJECT_ID_KEY);
  }

  /** See {@link #entity()}. */
  public ObjectInfo putEntity(String entity) {
    return putValue(ACTION_OBJECT_TYPE_KEY, entity);
  }

  /** Type of the object the action was performed on. */
  String entity() {
    return getString(ACTION_OBJECT_TYPE_KEY);
  }

  /**
   * See {@link #action()} .
   */
  public ObjectInfo putAction(String action) {
    return putValue(ACTION_DESCRIPTION_KEY, action);
  }

  /** Description of the action. */
  String action() {
    return getString(ACTION_DESCRIPTION_KEY);
  }

   public ObjectInfo putAppPageId(String appPageId) {
    return putValue(APP_PAGE_ID_KEY, appPageId);
  }
  /**
   * Writes APP_PAGE_DURATION_KEY. The parameter name does not match what it stores.
   */
  public ObjectInfo putPageDurtion(String appPageId) {
    return putValue(APP_PAGE_DURATION_KEY, appPageId);
  }

    

  /**
   * Narrows the return type so the put* setters can chain.
   */
  @Override public ObjectInfo putValue(String key, Object value) {
    super.putValue(key, value);
    return this;
  }

  @Override public String toString() {
    return "Object " + new JSONObject(this);
  }

  
}
