package com.google.android.gms.maps;

import android.location.Location;

/**
 * Stands in for Google Maps' my-location listener wrapper (short name).
 */
public final class e {

    private final c_2.OnMyLocationChangeListener listener;

    public e(c_2 map, c_2.OnMyLocationChangeListener listener) {
        this.listener = listener;
    }

    /** The device's location changed. */
    public void a(Location location) {
        listener.onMyLocationChange(location);
    }
}
