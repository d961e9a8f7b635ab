package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' TileProvider: the tile at x, y and zoom, or null when there is none.
 */
public interface TileProvider {

    Tile getTile(int x, int y, int zoom);
}
