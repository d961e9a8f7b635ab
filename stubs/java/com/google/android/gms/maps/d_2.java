package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stands in for Google Maps' map click listener wrapper (short name).
 */
public final class d_2 {

    private final c_2.OnMapClickListener listener;

    public d_2(c_2 map, c_2.OnMapClickListener listener) {
        this.listener = listener;
    }

    /** The map was clicked at the point. */
    public void a(LatLng point) {
        listener.onMapClick(point);
    }
}
