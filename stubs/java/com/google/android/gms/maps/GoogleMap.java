package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.a.GoogleMapDelegate;
import com.google.android.gms.maps.a.UiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.Marker;

/**
 * Stands in for Google Maps' GoogleMap: hands each call on to its delegate, which
 * keeps the map's state.
 */
public final class GoogleMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        /** True when the click is handled. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** The delegate holding the map's state. */
    public final GoogleMapDelegate delegate;

    GoogleMap(GoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    /** Removes every marker and tile overlay. */
    public void clear() {
        delegate.markers.clear();
        delegate.tileOverlays.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        delegate.markers.add(marker);
        return marker;
    }

    /**
     * Returns nothing, unlike Google Maps, which returns the new TileOverlay.
     */
    public void addTileOverlay(TileOverlayOptions options) {
        delegate.tileOverlays.add(options);
    }

    /**
     * Works before layout by using the screen's size, unlike Google Maps, which throws
     * IllegalStateException for a bounds update while the map has no size.
     */
    public void moveCamera(CameraUpdate update) {
        delegate.moveCamera(update.apply(delegate.camera, delegate.width(), delegate.height(),
                delegate.density()));
    }

    public UiSettings getUiSettings() {
        return new UiSettings(new UiSettingsDelegate());
    }

    public Projection getProjection() {
        return new Projection(delegate.camera, delegate.width(), delegate.height(),
                delegate.density());
    }
}
