package com.segment.analytics.internal.model.payloads;

import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Constant;
import com.segment.analytics.Options;
import com.segment.analytics.Traits;
import com.segment.analytics.ValueMap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the Segment analytics SDK that this app forked (its fork is not served; the served 4.x differs): the common fields of every payload (type, message id, time, context, integrations, user),
 * under the fork's wire keys.
 */
public abstract class BasePayload extends ValueMap implements Constant {
    public enum Type {
        alias, group, identify, screen, track
    }

    private static final String TYPE_KEY = "type";
    private static final String TIMESTAMP_KEY = "timestamp";
    private static final String CONTEXT_KEY = "context";
    private static final String INTEGRATIONS_KEY = "integrations";

    BasePayload(Type type, AnalyticsContext context, Options options) {
        AnalyticsContext copy = context.unmodifiableCopy();
        put(TYPE_KEY, type);
        put(MESSAGE_ID_KEY, UUID.randomUUID().toString());
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        put(TIMESTAMP_KEY, iso.format(new Date()));
        put(CONTEXT_KEY, copy);
        put(INTEGRATIONS_KEY, options == null ? null : options.integrations());
        Traits traits = copy.traits();
        put(USER_ID_KEY, traits == null ? null : traits.userId());
    }

    public Type type() {
        return (Type) get(TYPE_KEY);
    }

    public String messageId() {
        return getString(MESSAGE_ID_KEY);
    }

    public String userId() {
        return getString(USER_ID_KEY);
    }

    public AnalyticsContext context() {
        return getValueMap(CONTEXT_KEY, AnalyticsContext.class);
    }
}
