package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' CameraPosition: b is the target, c the zoom.
 */
public final class CameraPosition {

    public final LatLng b;

    public final float c;

    public CameraPosition(LatLng target, float zoom) {
        b = target;
        c = zoom;
    }
}
