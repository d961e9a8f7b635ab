package com.google.a.a.a;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stands in for Google Analytics' usage record (short name): the API calls made.
 */
public final class ah {

    private static final ah INSTANCE = new ah();

    /** The calls recorded. */
    public final Set<ai> used = EnumSet.noneOf(ai.class);

    private ah() {
    }

    public static ah a() {
        return INSTANCE;
    }

    public synchronized void a(ai field) {
        used.add(field);
    }
}
