package com.google.android.gms.common;

import android.content.Context;

/**
 * Stands in for Play services' availability check: the stand-in services are always there
 * (status 0).
 */
public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    /** The message for a status, or null when the services are there. */
    public static String b(Context context, int status, int unused) {
        return status == 0 ? null : "Google Play services are not available (" + status + ").";
    }

    /** The text of the button that gets the services, or null when they are there. */
    public static String b(Context context, int status) {
        return status == 0 ? null : "Get Google Play services";
    }
}
