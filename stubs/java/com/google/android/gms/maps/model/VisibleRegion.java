package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' VisibleRegion: the bounds of what the map shows.
 */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds bounds) {
        latLngBounds = bounds;
    }
}
