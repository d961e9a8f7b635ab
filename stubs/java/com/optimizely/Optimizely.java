package com.optimizely;

import android.app.Application;

/**
 * Stands in for the Optimizely experiments library (short names): runs no experiment.
 */
public final class Optimizely {

    private Optimizely() {
    }

    /** setEditGestureEnabled. */
    public static void c(boolean enabled) {
    }

    /** setCustomTag. */
    public static void b(String tag, String value) {
    }

    /** startOptimizely. */
    public static void a(String key, Application application) {
    }
}
