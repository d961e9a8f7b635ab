package com.google.a.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Google Analytics' tracker (short name): keeps every hit it is sent, in order, for
 * tests to read.
 */
public final class ax {

    public final String trackingId;

    /** The hits sent, each with its tracking id under "&tid". */
    public final List<Map<String, String>> hits =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    ax(String trackingId) {
        this.trackingId = trackingId;
    }

    /** send. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("&tid", trackingId);
        hits.add(sent);
    }
}
