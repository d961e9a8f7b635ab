package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stands in for Google Maps' map click listener wrapper (short name).
 */
public final class d_2 {

    private final GoogleMap.OnMapClickListener listener;

    public d_2(GoogleMap map, GoogleMap.OnMapClickListener listener) {
        this.listener = listener;
    }

    /** The map was clicked at the point. */
    public void a(LatLng point) {
        listener.onMapClick(point);
    }
}
