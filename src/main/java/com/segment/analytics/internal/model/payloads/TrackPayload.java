package com.segment.analytics.internal.model.payloads;

import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;

/**
 * The track method is how you record any actions your users perform, along with any properties that
 * describe the action.
 */
public class TrackPayload extends BasePayload {
  private static final String EVENT_KEY = "event";
  private static final String PROPERTIES_KEY = "properties";

  /**
   * The event name goes under "event" and the properties as a nested map under "properties". A
   * null properties value is stored as is.
   */
  public TrackPayload(AnalyticsContext context, Options options, String event,
      Properties properties) {

    super(Type.track, context, options);
    put(EVENT_KEY, event);

    put(PROPERTIES_KEY, properties);

  }

  public String event() {
    return getString(EVENT_KEY);
  }

  /**
   * Reads the nested "properties" map back as a Properties instance.
   */
  public Properties properties() {
    return getValueMap(PROPERTIES_KEY, Properties.class);
  }

  @Override public String toString() {
    return "TrackPayload{" + "\"" + event() + "}";
  }
}
