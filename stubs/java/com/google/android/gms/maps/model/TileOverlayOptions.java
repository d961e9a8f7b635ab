package com.google.android.gms.maps.model;

/**
 * Stands in for Google Maps' TileOverlayOptions: b the provider's delegate, c the provider.
 */
public final class TileOverlayOptions {

    public r b;

    public TileProvider c;
}
