package com.google.android.gms.maps.a;

import android.content.Context;

/**
 * Stands in for Google Maps' initialiser (short name).
 */
public final class bm {

    private bm() {
    }

    /** The creator (the app checks the services first). */
    public static z a(Context context) {
        return new z();
    }
}
