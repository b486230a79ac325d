/*
 * Builds a new mutable HashMap from Kotlin pairs in argument order; create, toHashMap, toMap and
 * newHashMap are further names for the same call and return the same kind of map.
 */
package com.selsavex.zixun;

import java.util.HashMap;

import kotlin.Pair;

/**
 * Request parameters as a map, from key-value pairs (later pairs win on a repeated key).
 */
public final class MapUtils {

    private MapUtils() {
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> of(Pair<? extends K, ? extends V>... pairs) {
        // With no pairs the map is empty; of(Pair("a", 1), Pair("a", 2)) gives {a=2}, the later
        // pair overwriting the earlier.
        HashMap<K, V> map = new HashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> create(Pair<? extends K, ? extends V>... pairs) {
        return of(pairs);
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> toHashMap(Pair<? extends K, ? extends V>... pairs) {
        return of(pairs);
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> toMap(Pair<? extends K, ? extends V>... pairs) {
        return of(pairs);
    }

    @SafeVarargs
    public static <K, V> HashMap<K, V> newHashMap(Pair<? extends K, ? extends V>... pairs) {
        return of(pairs);
    }
}
