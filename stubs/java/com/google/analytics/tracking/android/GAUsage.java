package com.google.analytics.tracking.android;

/**
 * Stands in for Google Analytics' usage record: records nothing.
 */
public final class GAUsage {

    /** The calls a usage record can count. */
    public enum Field {
        SET_DRY_RUN, CONSTRUCT_APP_VIEW, CONSTRUCT_EVENT
    }

    private static final GAUsage INSTANCE = new GAUsage();

    private GAUsage() {
    }

    public static GAUsage getInstance() {
        return INSTANCE;
    }

    public void setUsage(Field field) {
    }
}
