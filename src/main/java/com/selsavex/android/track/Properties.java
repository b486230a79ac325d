/*
 * A HashMap holding the event's id under the key "id" beside its other values; putId returns the
 * map itself so calls can chain, and getDelegete returns this same map, not a copy.
 */
package com.selsavex.android.track;

import java.util.HashMap;
import java.util.Map;

/**
 * One tracking event on its way to the tracker's thread: the id of the page, url or button it is
 * about, and its values.
 */
class Properties extends HashMap<String, Object> {
    private static final String ID = "id";

    Properties putId(String id) {
        put(ID, id);
        return this;
    }

    /** The event's values. */
    Map<String, Object> getDelegete() {
        return this;
    }

    String getId() {
        return (String) get(ID);
    }
}
