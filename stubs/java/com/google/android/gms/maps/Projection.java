package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stands in for Google Maps' Projection: Web Mercator at the camera's zoom, a world 256 dp wide
 * at zoom 0, centred on the camera's target in a map of the given size.
 */
public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double scale;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.scale = worldSize(camera.zoom, density);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreen(0, height), fromScreen(width, 0)));
    }

    public Point toScreenLocation(LatLng point) {
        double x = (x(point.longitude) - x(camera.target.longitude)) * scale + width / 2.0;
        double y = (y(point.latitude) - y(camera.target.latitude)) * scale + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    private LatLng fromScreen(double screenX, double screenY) {
        double x = x(camera.target.longitude) + (screenX - width / 2.0) / scale;
        double y = y(camera.target.latitude) + (screenY - height / 2.0) / scale;
        return new LatLng(latitude(y), x * 360 - 180);
    }

    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** The longitude's place across a world of width 1. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** The latitude's place down a world of height 1. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return 90 - Math.toDegrees(2 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)));
    }
}
