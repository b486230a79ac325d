/*
 * A private Gson is built once and leaves out every field whose declared type is Bitmap or a
 * subclass, both when writing and when reading. All the static methods go through it.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** JSON to and from objects, with Gson; bitmaps that models hold in memory are left out. */
public final class JsonUtil {

    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return Bitmap.class.isAssignableFrom(field.getDeclaredClass());
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** A list from a JSON array, given the array type of its elements (Model[].class). */
    public static <T> List<T> jsonToList(String json, Class<T[]> arrayType) {
        T[] array = GSON.fromJson(json, arrayType);
        // Gson gives null for null or empty JSON, and that null is passed on. Otherwise the array
        // is copied into an ArrayList, because Arrays.asList alone would be fixed-size.
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }
}
