package com.segment.analytics;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Segment's analytics-android ValueMap (the tracking SDK's map of event values), in
 * the form of the vendor's fork the app was built with: a Map that the event classes extend, with
 * the fork's key names (Constant).
 */
public class ValueMap implements Map<String, Object>, Constant {
    private final Map<String, Object> delegate;

    public ValueMap() {
        this(new com.segment.analytics.internal.Utils.NullableConcurrentHashMap<String, Object>());
    }

    public ValueMap(Map<String, Object> map) {
        delegate = map;
    }

    public ValueMap putValue(String key, Object value) {
        delegate.put(key, value);
        return this;
    }

    /**
     * The map under key as an instance of clazz: itself when it is one, else a new clazz holding
     * its entries; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T extends ValueMap> T getValueMap(Object key, Class<T> clazz) {
        Object value = get(key);
        if (clazz.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Map) {
            try {
                // Builds clazz with its no-argument constructor and copies the entries, so the
                // result is a separate map; Segment calls a constructor taking the Map, so the
                // result shares the map, and it throws AssertionError on failure.
                java.lang.reflect.Constructor<T> ctor = clazz.getDeclaredConstructor();
                ctor.setAccessible(true);
                T map = ctor.newInstance();
                map.putAll((Map<String, Object>) value);
                return map;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    public String getString(String key) {
        Object v = delegate.get(key);
        return v == null ? null : String.valueOf(v);
    }

    @Override public int size() { return delegate.size(); }
    @Override public boolean isEmpty() { return delegate.isEmpty(); }
    @Override public boolean containsKey(Object key) { return delegate.containsKey(key); }
    @Override public boolean containsValue(Object value) { return delegate.containsValue(value); }
    @Override public Object get(Object key) { return delegate.get(key); }
    @Override public Object put(String key, Object value) { return delegate.put(key, value); }
    @Override public Object remove(Object key) { return delegate.remove(key); }
    @Override public void putAll(Map<? extends String, ?> map) { delegate.putAll(map); }
    @Override public void clear() { delegate.clear(); }
    @Override public Set<String> keySet() { return delegate.keySet(); }
    @Override public Collection<Object> values() { return delegate.values(); }
    @Override public Set<Entry<String, Object>> entrySet() { return delegate.entrySet(); }
    @Override public boolean equals(Object o) { return delegate.equals(o); }
    @Override public int hashCode() { return delegate.hashCode(); }
    @Override public String toString() { return delegate.toString(); }
}
