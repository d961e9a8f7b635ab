package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;

/**
 * Stands in for Google Maps' marker click listener wrapper (short name).
 */
public final class f {

    private final GoogleMap.OnMarkerClickListener listener;

    public f(GoogleMap map, GoogleMap.OnMarkerClickListener listener) {
        this.listener = listener;
    }

    /** The marker was clicked; true when the listener handled it. */
    public boolean a(Marker marker) {
        return listener.onMarkerClick(marker);
    }
}
