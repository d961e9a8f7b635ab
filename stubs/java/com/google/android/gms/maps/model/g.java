package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' bounds builder (short name): a is the southmost latitude, b the
 * northmost, c the west longitude and d the east one (NaN until a point is included).
 */
public final class g {

    public double a = Double.POSITIVE_INFINITY;

    public double b = Double.NEGATIVE_INFINITY;

    public double c = Double.NaN;

    public double d = Double.NaN;

    /** Includes the point, widening the longitudes the shorter way round. */
    public g a(LatLng point) {
        a = Math.min(a, point.b);
        b = Math.max(b, point.b);
        double longitude = point.c;
        if (Double.isNaN(c)) {
            c = longitude;
            d = longitude;
        } else if (!contains(longitude)) {
            if (((c - longitude) + 360) % 360 < ((longitude - d) + 360) % 360) {
                c = longitude;
            } else {
                d = longitude;
            }
        }
        return this;
    }

    private boolean contains(double longitude) {
        return c <= d ? c <= longitude && longitude <= d : c <= longitude || longitude <= d;
    }
}
