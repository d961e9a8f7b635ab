package com.google.analytics.tracking.android;

/**
 * Stands in for Google Analytics' logger: the stand-in logs nothing.
 */
public final class Logger {

    /** The log levels. */
    public enum LogLevel {
        VERBOSE, ERROR
    }

    public void setLogLevel(LogLevel level) {
    }
}
