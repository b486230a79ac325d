/*
 * Four names that build one Kotlin Pair; the other three delegate to of, so all give the same
 * result.
 */
package com.selsavex.zixun;

import kotlin.Pair;

/**
 * One key and its value, for building request parameters with {@link MapUtils}.
 */
public final class PairUtils {

    private PairUtils() {
    }

    public static <K, V> Pair<K, V> of(K key, V value) {
        return new Pair<>(key, value);
    }

    public static <K, V> Pair<K, V> create(K key, V value) {
        return of(key, value);
    }

    public static <K, V> Pair<K, V> pairOf(K key, V value) {
        return of(key, value);
    }

    public static <K, V> Pair<K, V> newPair(K key, V value) {
        return of(key, value);
    }
}
