package se.syrenor.itinerary.fragment.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Fits the camera to the markers the first time the map reports its camera, and clusters the
 * markers again whenever the zoom changes.
 */
final class CameraListener implements GoogleMap.OnCameraChangeListener {

    private final MapFragment fragment;
    private final GoogleMap map;

    CameraListener(MapFragment fragment, GoogleMap map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (!fragment.cameraFitted) {
            MapFragment.fitCameraToMarkers(fragment, map);
        }
        if (position.zoom != fragment.lastZoom) {
            fragment.lastZoom = position.zoom;
            if (fragment.mapData.isPickupPointsInstance()) {
                fragment.addSingleLocationMarkers();
            } else if (!fragment.mapData.isHotelInstance()) {
                fragment.addFilteredMarkers();
            }
        }
    }
}
