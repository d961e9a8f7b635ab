package com.google.a.a.a;

/**
 * Stands in for Google Analytics' service manager (short name). Hits are kept by the trackers, so
 * there is nothing to dispatch.
 */
public final class r {

    private static final r INSTANCE = new r();

    private r() {
    }

    public static r a() {
        return INSTANCE;
    }

    /** Dispatches the hits held locally; the stand-in holds none. */
    public void d() {
    }
}
