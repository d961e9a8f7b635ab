package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' LatLng: b is the latitude (within -90..90), c the longitude (within
 * -180..180).
 */
public final class LatLng {

    public final double b;

    public final double c;

    public LatLng(double latitude, double longitude) {
        b = Math.max(-90, Math.min(90, latitude));
        c = longitude >= -180 && longitude < 180 ? longitude
                : ((longitude + 180) % 360 + 360) % 360 - 180;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatLng && ((LatLng) other).b == b && ((LatLng) other).c == c;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(b) * 31 + Double.hashCode(c);
    }
}
