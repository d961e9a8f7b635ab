package com.google.android.gms.maps.model;

import com.google.android.gms.maps.model.a.d_2;

/**
 * Stands in for Google Maps' bitmap descriptor factory holder (short name).
 */
public final class b_2 {

    /** The factory delegate, set once the map is initialised. */
    public static d_2 a;

    private b_2() {
    }
}
