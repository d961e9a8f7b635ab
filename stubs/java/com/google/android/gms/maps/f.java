package com.google.android.gms.maps;

import com.google.android.gms.maps.model.j;

/**
 * Stands in for Google Maps' marker click listener wrapper (short name).
 */
public final class f {

    private final c_2.OnMarkerClickListener listener;

    public f(c_2 map, c_2.OnMarkerClickListener listener) {
        this.listener = listener;
    }

    /** The marker was clicked; true when the listener handled it. */
    public boolean a(j marker) {
        return listener.onMarkerClick(marker);
    }
}
