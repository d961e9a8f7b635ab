package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stands in for Google Maps' BitmapDescriptor: the marker image, as a drawable id or a bitmap
 * (neither for the default marker).
 */
public final class BitmapDescriptor {

    public final int resourceId;

    public final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
