package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' MarkerOptions: b the position, c the title, d the snippet, e the
 * icon.
 */
public final class MarkerOptions {

    public LatLng b;

    public String c;

    public String d;

    public BitmapDescriptor e;
}
