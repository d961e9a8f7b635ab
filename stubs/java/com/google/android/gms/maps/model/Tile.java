package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' Tile: b the width, c the height, d the image bytes.
 */
public final class Tile {

    public final int b;

    public final int c;

    public final byte[] d;

    public Tile(int width, int height, byte[] data) {
        b = width;
        c = height;
        d = data;
    }
}
