package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.a.GoogleMapDelegate;
import com.google.android.gms.maps.a.UiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.j;

/**
 * Stands in for Google Maps' GoogleMap (short name): hands each call on to its delegate, which
 * keeps the map's state.
 */
public final class c_2 {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        /** True when the click is handled. */
        boolean onMarkerClick(j marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** The delegate holding the map's state. */
    public final GoogleMapDelegate a;

    c_2(GoogleMapDelegate delegate) {
        a = delegate;
    }

    /** clear: removes every marker and tile overlay. */
    public void a() {
        a.markers.clear();
        a.tileOverlays.clear();
    }

    /** addMarker. */
    public j a(MarkerOptions options) {
        j marker = new j(options);
        a.markers.add(marker);
        return marker;
    }

    /** addTileOverlay. */
    public void a(TileOverlayOptions options) {
        a.tileOverlays.add(options);
    }

    /** moveCamera. */
    public void a(a_2 update) {
        a.moveCamera(update.a(a.camera, a.width(), a.height(), a.density()));
    }

    /** getUiSettings. */
    public p b() {
        return new p(new UiSettingsDelegate());
    }

    /** getProjection. */
    public Projection c() {
        return new Projection(a.camera, a.width(), a.height(), a.density());
    }
}
