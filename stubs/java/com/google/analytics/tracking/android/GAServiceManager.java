package com.google.analytics.tracking.android;

/**
 * Stands in for Google Analytics' service manager. Hits are kept by the trackers, so there is
 * nothing to dispatch.
 */
public final class GAServiceManager {

    private static final GAServiceManager INSTANCE = new GAServiceManager();

    private GAServiceManager() {
    }

    public static GAServiceManager getInstance() {
        return INSTANCE;
    }

    /** Dispatches the hits held locally; the stand-in holds none. */
    public void dispatchLocalHits() {
    }
}
