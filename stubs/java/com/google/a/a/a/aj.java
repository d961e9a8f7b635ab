package com.google.a.a.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Google Analytics (short name): one instance per application, with one tracker per
 * tracking id.
 */
public final class aj {

    private static aj instance;

    /** Dry run: hits are not sent anywhere (the stand-in sends none in any case). */
    public boolean a;

    public final Logger c = new Logger();

    private final Map<String, ax> trackers = new HashMap<>();

    private aj() {
    }

    /** getInstance. */
    public static synchronized aj a(Context context) {
        if (instance == null) {
            instance = new aj();
        }
        return instance;
    }

    /** The tracker of the tracking id. */
    public synchronized ax a(String name, String trackingId) {
        ax tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new ax();
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }
}
