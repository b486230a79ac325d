/*
 * A plain map with no eviction: a put replaces the value under an existing key, and an unknown key
 * gives null.
 */
package com.selsavex.zixun

/** Objects kept by key for the life of their owner (the atlas's stage headers and their bitmaps). */
class ObjectCache<T> {
    private val objects = HashMap<String, T>()

    fun get(key: String): T? = objects[key]

    fun put(key: String, value: T) {
        objects[key] = value
    }
}
