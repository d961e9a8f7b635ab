package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stands in for Google Maps' CameraUpdateFactory (short name).
 */
public final class b_2 {

    /** The factory delegate, set once the map is initialised. */
    public static com.google.android.gms.maps.a.a_2 a;

    private b_2() {
    }

    /** newLatLngBounds: the camera that shows the whole of the bounds. */
    public static a_2 a(LatLngBounds bounds) {
        return new a_2(bounds);
    }

    /** newLatLng: the target, at the current zoom. */
    public static a_2 b(LatLng target) {
        return new a_2(target, Float.NaN);
    }

    /** newLatLngZoom. */
    public static a_2 a(LatLng target, float zoom) {
        return new a_2(target, zoom);
    }
}
