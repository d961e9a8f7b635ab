package com.google.a.a.a;

/**
 * Stands in for Google Analytics' log levels (short name).
 */
public enum ao {
    VERBOSE, ERROR
}
