package com.google.android.gms.maps.a;

import android.content.Context;

import com.google.android.gms.common.e;
import com.google.android.gms.internal.as;

/**
 * Stands in for Google Maps' initialiser (short name).
 */
public final class bm {

    private bm() {
    }

    /** The creator, once the services are found available. */
    public static z a(Context context) throws e {
        as.a(context);
        return new z();
    }
}
