package com.segment.analytics.internal.model.payloads;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.segment.analytics.AnalyticsContext;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;

import java.util.UUID;

/**
 * The track method is how you record any actions your users perform, along with any properties that
 * describe the action.
 */
@NBSInstrumented
public class JiaTrackPayload extends TrackPayload {

    /**
     * Replaces the base structure with a flat map. Event and properties are no longer under
     * "event" and "properties", which is why event() reads ACTION_ID_KEY.
     */
    public JiaTrackPayload(AnalyticsContext context, Options options, String event, Properties properties) {
        // flat payload: the context entries without traits, then the event properties

        super(context, options, event, properties);
        // Clearing removes every entry the superclass constructor wrote, including those from
        // BasePayload.
        clear();
        putAll(context.unmodifiableCopy());
        // Traits are dropped from the flat payload.
        remove("traits");

        // Each payload gets a fresh random message id.
        put(MESSAGE_ID_KEY, UUID.randomUUID().toString());
        put(ACTION_ID_KEY, event);
        if (properties != null) {
            // Properties go in last, so a property with the same name as a context key overwrites
            // it.
            putAll(properties);
        }
        Log.i("JiaTrackPayload", toString());
    }

    @Override public String event() {
        return getString(ACTION_ID_KEY);
    }

    @Override public String toString() {
        return "JiaTrackPayload{" + "\"" + event() + "}";
    }

    @Override public BasePayload.Type type() {
        return Type.track;
    }
}
