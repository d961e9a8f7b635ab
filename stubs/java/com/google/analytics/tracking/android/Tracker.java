package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Google Analytics' tracker: keeps every hit it is sent, in order, for tests to read.
 */
public final class Tracker {

    /** The hits sent. */
    public final List<Map<String, String>> hits =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public void send(Map<String, String> hit) {
        hits.add(hit);
    }
}
