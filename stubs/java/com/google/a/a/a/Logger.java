package com.google.a.a.a;

/**
 * Stands in for Google Analytics' logger: the stand-in logs nothing.
 */
public final class Logger {

    /** setLogLevel. */
    public void a(ao level) {
    }
}
