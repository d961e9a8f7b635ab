package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stands in for Google Maps' CameraUpdateFactory.
 */
public final class CameraUpdateFactory {

    /** The factory delegate, set once the map is initialised. */
    public static com.google.android.gms.maps.a.a_2 delegate;

    private CameraUpdateFactory() {
    }

    /** The camera that shows the whole of the bounds. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds) {
        return new CameraUpdate(bounds);
    }

    /** The target, at the current zoom. */
    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
