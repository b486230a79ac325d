package com.segment.analytics;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Segment analytics SDK that this app forked (its fork is not served; the served 4.x differs): a map of JSON-like values with typed reads.
 */
public class ValueMap implements Map<String, Object> {
    private final Map<String, Object> delegate;

    public ValueMap() {
        this(new LinkedHashMap<String, Object>());
    }

    public ValueMap(Map<String, Object> map) {
        if (map == null) {
            throw new IllegalArgumentException("Map must not be null.");
        }
        this.delegate = map;
    }

    public ValueMap putValue(String key, Object value) {
        delegate.put(key, value);
        return this;
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    /**
     * The nested map under key as an instance of clazz (which must have a Map constructor), or
     * null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T extends ValueMap> T getValueMap(Object key, Class<T> clazz) {
        Object value = get(key);
        if (clazz.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Map) {
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor(Map.class);
                constructor.setAccessible(true);
                return constructor.newInstance(value);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return delegate.get(key);
    }

    @Override
    public Object put(String key, Object value) {
        return delegate.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        return delegate.remove(key);
    }

    @Override
    public void putAll(Map<? extends String, ?> map) {
        delegate.putAll(map);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Set<String> keySet() {
        return delegate.keySet();
    }

    @Override
    public Collection<Object> values() {
        return delegate.values();
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return delegate.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || delegate.equals(o);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
