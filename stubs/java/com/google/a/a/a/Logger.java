package com.google.a.a.a;

/**
 * Stands in for Google Analytics' logger: keeps its level.
 */
public final class Logger {

    public ao level = ao.ERROR;

    /** setLogLevel. */
    public void a(ao level) {
        this.level = level;
    }
}
