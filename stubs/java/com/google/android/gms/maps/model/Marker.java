package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' Marker: a marker the map holds, made from its options.
 */
public final class Marker {

    private final LatLng position;

    public final String title;

    public final String snippet;

    public final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
