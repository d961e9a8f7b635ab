package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' TileOverlayOptions: the tile provider and its delegate.
 */
public final class TileOverlayOptions {

    public TileProviderDelegate tileProviderDelegate;

    public TileProvider tileProvider;
}
