package com.segment.analytics.internal.model.payloads;

import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Options;
import com.segment.analytics.Traits;

/**
 * The identify method is how you tie one of your users and their actions to a recognizable {@code
 * userId} and {@link Traits traits}.
 */
public class IdentifyPayload extends BasePayload {
  private static final String TRAITS_KEY = "traits";

  /**
   * Traits are stored as a nested map under "traits", unlike JiaTrackPayload, which flattens the
   * context.
   */
  public IdentifyPayload(AnalyticsContext context, Options options, Traits traits) {
    super(Type.identify, context, options);
    put(TRAITS_KEY, traits);
  }

  public Traits traits() {
    return getValueMap(TRAITS_KEY, Traits.class);
  }

  /**
   * Prints only the user id and leaves the traits out.
   */
  @Override public String toString() {
    return "IdentifyPayload{" + "\"userId=\"" + userId() + "}";
  }
}
