package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.List;

/** Stand-in for React Native's value converters (JavaScript engine host, native code; not usable here). */
public class Arguments {

    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    public static WritableArray createArray() {
        return new WritableNativeArray();
    }

    /** A map of a bundle's values: strings, numbers, booleans, nested bundles and lists. */
    @SuppressWarnings("deprecation")
    public static WritableMap fromBundle(Bundle bundle) {
        WritableMap map = createMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                map.putNull(key);
            } else if (value instanceof String) {
                map.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Bundle) {
                map.putMap(key, fromBundle((Bundle) value));
            } else if (value instanceof List) {
                WritableArray array = createArray();
                for (Object item : (List<?>) value) {
                    if (item instanceof Bundle) {
                        array.pushMap(fromBundle((Bundle) item));
                    } else if (item == null) {
                        array.pushNull();
                    } else if (item instanceof Number) {
                        array.pushDouble(((Number) item).doubleValue());
                    } else if (item instanceof Boolean) {
                        array.pushBoolean((Boolean) item);
                    } else {
                        // Unknown list items also become text here; React Native's converter
                        // rejects them.
                        array.pushString(item.toString());
                    }
                }
                map.putArray(key, array);
            } else {
                // Any other value, arrays included, becomes its toString text here; React Native
                // converts arrays and throws IllegalArgumentException on other types.
                map.putString(key, value.toString());
            }
        }
        return map;
    }
}
