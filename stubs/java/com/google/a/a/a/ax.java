package com.google.a.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Google Analytics' tracker (short name): keeps every hit it is sent, in order, for
 * tests to read.
 */
public final class ax {

    /** The hits sent. */
    public final List<Map<String, String>> hits =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** send. */
    public void a(Map<String, String> hit) {
        hits.add(hit);
    }
}
