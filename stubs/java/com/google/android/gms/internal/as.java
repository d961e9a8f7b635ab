package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

/**
 * Stands in for Play services' checks (short name).
 */
public final class as {

    private as() {
    }

    /** Throws when the services are not available. */
    public static void a(Context context) throws GooglePlayServicesNotAvailableException {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (status != 0) {
            throw new GooglePlayServicesNotAvailableException(status);
        }
    }

    /** The reference, which must not be null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Throws IllegalStateException with the message when the state is false. */
    public static void a(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
