package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' tile provider delegate: the map asks it for tiles and it
 * asks the provider.
 */
public final class TileProviderDelegate {

    private final TileProvider provider;

    public TileProviderDelegate(TileOverlayOptions options, TileProvider provider) {
        this.provider = provider;
    }

    /** The tile at x, y and zoom, or null. */
    public Tile getTile(int x, int y, int zoom) {
        return provider.getTile(x, y, zoom);
    }
}
