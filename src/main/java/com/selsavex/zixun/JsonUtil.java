package com.selsavex.zixun;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** JSON to and from objects, with Gson. */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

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
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }
}
