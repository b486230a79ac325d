package com.segment.analytics;

import android.content.Context;

/**
 * Stand-in for Segment's analytics-android Analytics (an analytics SDK that sends events to its
 * server): it keeps the event context and takes events, and sends nothing.
 */
public class Analytics {
    private final AnalyticsContext analyticsContext;

    Analytics(AnalyticsContext analyticsContext) {
        this.analyticsContext = analyticsContext;
    }

    public AnalyticsContext getAnalyticsContext() {
        return analyticsContext;
    }

    public void track(String event, Properties properties) {
    }

    public static class Builder {
        private final Context context;
        private String sessionId;

        /**
         * writeKey is ignored here; Segment's Builder throws IllegalArgumentException when
         * writeKey is null or empty.
         */
        public Builder(Context context, String writeKey) {
            this.context = context.getApplicationContext();
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder url(String url) {
            return this;
        }

        public Analytics build() {
            return new Analytics(JiaAnalyticsContext.create(context, new Traits(), sessionId));
        }
    }
}
