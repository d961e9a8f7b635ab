package com.crashlytics.android;

/**
 * Stands in for the crash-reporting kit: reports nothing.
 */
public class Crashlytics {
}
