package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Google Analytics: one instance per application, with one tracker per tracking id.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    /** Dry run: hits are not sent anywhere (the stand-in sends none in any case). */
    public boolean dryRun;

    public final Logger logger = new Logger();

    private final Map<String, Tracker> trackers = new HashMap<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracker of the tracking id. */
    public synchronized Tracker getTracker(String name, String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker();
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }
}
