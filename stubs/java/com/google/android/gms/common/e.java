package com.google.android.gms.common;

/**
 * Stands in for Play services' "not available" exception (short name).
 */
public class e extends Exception {

    public e(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
