package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' Tile: d is the image bytes.
 */
public final class Tile {

    public final byte[] d;

    public Tile(int width, int height, byte[] data) {
        d = data;
    }
}
