package com.google.android.gms.maps;

import android.location.Location;

/**
 * Stands in for Google Maps' my-location listener wrapper (short name).
 */
public final class e {

    private final GoogleMap.OnMyLocationChangeListener listener;

    public e(GoogleMap map, GoogleMap.OnMyLocationChangeListener listener) {
        this.listener = listener;
    }

    /** The device's location changed. */
    public void a(Location location) {
        listener.onMyLocationChange(location);
    }
}
