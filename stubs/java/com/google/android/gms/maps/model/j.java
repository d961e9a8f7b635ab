package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' Marker (short name): a marker the map holds, made from its options.
 */
public final class j {

    private final LatLng position;

    public final String title;

    public final String snippet;

    public final BitmapDescriptor icon;

    public j(MarkerOptions options) {
        position = options.b;
        title = options.c;
        snippet = options.d;
        icon = options.e;
    }

    /** getPosition. */
    public LatLng a() {
        return position;
    }
}
