/*
 * Serializable pair of text fields with serialVersionUID fixed at 1; time stays text and is never
 * parsed here, so anything ordering steps by it must parse it first.
 */
package com.quavavo.o2o.model.order;

import java.io.Serializable;

/**
 * A step of a parcel's journey: when, and what happened.
 */
public class TransportDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
