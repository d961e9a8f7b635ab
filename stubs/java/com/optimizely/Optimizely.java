package com.optimizely;

import android.app.Application;

/**
 * Stands in for the Optimizely experiments library (short names): keeps its settings and runs no
 * experiment.
 */
public final class Optimizely {

    public static boolean editGestureEnabled;

    public static String customTag;

    public static String customTagValue;

    public static String apiKey;

    private Optimizely() {
    }

    /** setEditGestureEnabled. */
    public static void c(boolean enabled) {
        editGestureEnabled = enabled;
    }

    /** setCustomTag. */
    public static void b(String tag, String value) {
        customTag = tag;
        customTagValue = value;
    }

    /** startOptimizely. */
    public static void a(String key, Application application) {
        apiKey = key;
    }
}
