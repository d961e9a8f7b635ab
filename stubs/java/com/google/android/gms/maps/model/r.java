package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' tile provider delegate (short name): the map asks it for tiles and it
 * asks the provider.
 */
public final class r {

    private final TileProvider provider;

    public r(TileOverlayOptions options, TileProvider provider) {
        this.provider = provider;
    }

    /** The tile at x, y and zoom, or null. */
    public Tile a(int x, int y, int zoom) {
        return provider.getTile(x, y, zoom);
    }
}
