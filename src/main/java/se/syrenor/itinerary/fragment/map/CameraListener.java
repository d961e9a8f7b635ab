package se.syrenor.itinerary.fragment.map;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Fits the camera to the markers the first time the map reports its camera, and clusters the
 * markers again whenever the zoom changes.
 */
final class CameraListener implements c_2.OnCameraChangeListener {

    private final MapFragment fragment;
    private final c_2 map;

    CameraListener(MapFragment fragment, c_2 map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (!fragment.cameraFitted) {
            MapFragment.fitCameraToMarkers(fragment, map);
        }
        if (position.c != fragment.lastZoom) {
            fragment.lastZoom = position.c;
            if (fragment.mapData.isPickupPointsInstance()) {
                fragment.addSingleLocationMarkers();
            } else if (!fragment.mapData.isHotelInstance()) {
                fragment.addFilteredMarkers();
            }
        }
    }
}
