/*
 * Builds the camera a move gives: a target keeps its zoom or clamps the given one, while bounds
 * are fitted with no padding, unlike Google Maps, whose bounds updates take a padding.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stands in for Google Maps' CameraUpdate: a move to a target (keeping the zoom when
 * none is given) or to fit bounds.
 */
public final class CameraUpdate {

    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = null;
    }

    CameraUpdate(LatLngBounds bounds) {
        this.target = null;
        this.zoom = Float.NaN;
        this.bounds = bounds;
    }

    /** The camera after this update, for a map of the size. */
    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        if (bounds == null) {
            return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : clamp(zoom));
        }
        double west = Projection.x(bounds.southwest.longitude);
        double east = Projection.x(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = Projection.y(bounds.northeast.latitude);
        double south = Projection.y(bounds.southwest.latitude);
        double world = Projection.worldSize(0, density);
        double fitX = Math.log(width / (world * (east - west))) / Math.log(2);
        double fitY = Math.log(height / (world * (south - north))) / Math.log(2);
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2),
                (west + east) / 2 * 360 - 180);
        return new CameraPosition(centre, clamp((float) Math.min(fitX, fitY)));
    }

    private static float clamp(float value) {
        return Float.isNaN(value) ? MAX_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
    }
}
