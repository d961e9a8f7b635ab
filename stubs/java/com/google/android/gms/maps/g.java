package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stands in for Google Maps' camera change listener wrapper (short name).
 */
public final class g {

    private final GoogleMap.OnCameraChangeListener listener;

    public g(GoogleMap map, GoogleMap.OnCameraChangeListener listener) {
        this.listener = listener;
    }

    /** The camera moved. */
    public void a(CameraPosition position) {
        listener.onCameraChange(position);
    }
}
