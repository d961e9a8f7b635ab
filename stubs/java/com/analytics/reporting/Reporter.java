package com.analytics.reporting;

/**
 * Stands in for the crash reporter's static API: reports nothing.
 */
public final class Reporter {

    private Reporter() {
    }

    public static void setUserIdentifier(String identifier) {
    }

    public static void setString(String key, String value) {
    }
}
