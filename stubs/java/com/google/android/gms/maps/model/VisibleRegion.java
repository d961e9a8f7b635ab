package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' VisibleRegion: f is the bounds of what the map shows.
 */
public final class VisibleRegion {

    public final LatLngBounds f;

    public VisibleRegion(LatLngBounds bounds) {
        f = bounds;
    }
}
