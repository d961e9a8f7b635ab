package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' LatLngBounds.
 */
public final class LatLngBounds {

    public final LatLng southwest;

    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * Collects the bounds of the points it includes (the longitudes NaN until a point is
     * included).
     */
    public static final class Builder {

        public double south = Double.POSITIVE_INFINITY;

        public double north = Double.NEGATIVE_INFINITY;

        public double west = Double.NaN;

        public double east = Double.NaN;

        /** Includes the point, widening the longitudes the shorter way round. */
        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(west)) {
                west = longitude;
                east = longitude;
            } else if (!contains(longitude)) {
                if (((west - longitude) + 360) % 360 < ((longitude - east) + 360) % 360) {
                    west = longitude;
                } else {
                    east = longitude;
                }
            }
            return this;
        }

        private boolean contains(double longitude) {
            return west <= east ? west <= longitude && longitude <= east
                    : west <= longitude || longitude <= east;
        }
    }
}
