package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' Tile: its image bytes.
 */
public final class Tile {

    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.data = data;
    }
}
