package com.google.a.a.a;

/**
 * Stands in for Google Analytics' usage record (short name): records nothing.
 */
public final class ah {

    private static final ah INSTANCE = new ah();

    private ah() {
    }

    public static ah a() {
        return INSTANCE;
    }

    public void a(ai field) {
    }
}
