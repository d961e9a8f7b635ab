package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' LatLngBounds: b is the south-west corner, c the north-east one.
 */
public final class LatLngBounds {

    public final LatLng b;

    public final LatLng c;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        b = southwest;
        c = northeast;
    }
}
