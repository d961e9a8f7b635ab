package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stands in for the crash-reporting kit host: the kits it is given report nothing.
 */
public final class Fabric {

    private Fabric() {
    }

    /** Starts the kits for the application. */
    public static void with(Context context, Crashlytics... kits) {
    }
}
