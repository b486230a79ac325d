package com.segment.analytics;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.segment.analytics.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * User identity values stored under USER_ID_KEY and USER_ROLE_KEY.
 */
@NBSInstrumented
public class UserInfo extends ValueMap {



  public static UserInfo create(Context context) {
    return new UserInfo(new Utils.NullableConcurrentHashMap<String, Object>());
  }

  private UserInfo(Map<String, Object> traits) {
    super(traits);
  }
  public UserInfo(){}
 



  /**
   * Takes a snapshot into a LinkedHashMap and wraps it read-only, so later writes here do not show
   * in the copy.
   */
  UserInfo unmodifiableCopy() {
    Map<String, Object> copy = new LinkedHashMap<>(this);
    return new UserInfo(Collections.unmodifiableMap(copy));
  }


  /** See {@link #userId()} */
  public UserInfo putUserId(String userId) {
    return putValue(USER_ID_KEY, userId);
  }

  /** Optional unique identifier of the user in your database. */
  String userId() {
    return getString(USER_ID_KEY);
  }

  /** See {@link #userRole()}. */
  public UserInfo putUserRole(String userRole) {
    return putValue(USER_ROLE_KEY, userRole);
  }

  /** Optional role of this user. */
  String userRole() {
    return getString(USER_ROLE_KEY);
  }

 

  /**
   * Overridden so putUserId and putUserRole can return UserInfo for chaining.
   */
  @Override public UserInfo putValue(String key, Object value) {
    super.putValue(key, value);
    return this;
  }

  @Override public String toString() {
    return "User " + new JSONObject(this);
  }

  
}
