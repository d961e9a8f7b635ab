package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Google Analytics' hit builder (short name).
 */
public final class ap {

    private final Map<String, String> fields = new HashMap<>();

    /** set. */
    public ap a(String key, String value) {
        fields.put(key, value);
        return this;
    }

    /** build. */
    public Map<String, String> a() {
        return new HashMap<>(fields);
    }
}
