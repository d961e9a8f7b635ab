/*
 * Collects hit fields by key; build copies them, so later sets leave built hits unchanged.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Google Analytics' hit builder.
 */
public final class MapBuilder {

    private final Map<String, String> fields = new HashMap<>();

    public MapBuilder set(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
