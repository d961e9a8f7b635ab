package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' MarkerOptions: its position, title, snippet and icon.
 */
public final class MarkerOptions {

    public LatLng position;

    public String title;

    public String snippet;

    public BitmapDescriptor icon;
}
