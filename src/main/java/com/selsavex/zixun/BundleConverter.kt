/*
 * Copies a JSON object key by key into a Bundle. It recurses through toBundle for nested objects
 * and through toList for arrays, so nesting of any depth is kept. A null object gives an empty
 * Bundle, and convert only forwards to toBundle so Java can call it statically.
 */
package com.selsavex.zixun

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns a JSON object into a Bundle for React Native launch options and events: nested objects
 * become Bundles, arrays become ArrayLists, other values keep their type.
 */
object BundleConverter {

    @JvmStatic
    fun convert(json: JSONObject?): Bundle = toBundle(json)

    fun toBundle(json: JSONObject?): Bundle {
        val bundle = Bundle()
        if (json == null) {
            return bundle
        }
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // A JSON null or a missing value is stored as a null string, so the key is still
            // present in the Bundle. A value of any other type, such as a string or a float, is
            // stored as its toString.
            when (val value = json.opt(key)) {
                null, JSONObject.NULL -> bundle.putString(key, null)
                is JSONObject -> bundle.putBundle(key, toBundle(value))
                is JSONArray -> bundle.putSerializable(key, toList(value))
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    private fun toList(array: JSONArray): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        for (i in 0 until array.length()) {
            // Example: [1,null,{"a":true}] becomes the list [1, null, Bundle with a=true].
            when (val value = array.opt(i)) {
                JSONObject.NULL -> list.add(null)
                is JSONObject -> list.add(toBundle(value))
                is JSONArray -> list.add(toList(value))
                else -> list.add(value)
            }
        }
        return list
    }
}
