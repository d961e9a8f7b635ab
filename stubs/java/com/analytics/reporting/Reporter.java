package com.analytics.reporting;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the crash reporter's static API: keeps the user and the values it is given.
 */
public final class Reporter {

    public static String userIdentifier;

    public static final Map<String, String> values = new HashMap<>();

    private Reporter() {
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void setString(String key, String value) {
        values.put(key, value);
    }
}
