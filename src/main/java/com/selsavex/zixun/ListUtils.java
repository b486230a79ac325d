/*
 * Static helpers in which a null collection counts as empty.
 */
package com.selsavex.zixun;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lists that may be null.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /** A new list with the same items; empty for null. */
    public static <T> List<T> copyOf(Collection<T> list) {
        // This always returns a new ArrayList, so the caller can change it without touching the
        // source. toMutableList is the same call.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static <T> List<T> toMutableList(Collection<T> list) {
        return copyOf(list);
    }
}
