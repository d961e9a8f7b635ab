package se.syrenor.itinerary.fragment.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A tap on the map itself, off the markers, tells the host the selection is dismissed.
 */
final class ClickListener implements GoogleMap.OnMapClickListener {

    private final MapFragment fragment;

    ClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng point) {
        fragment.listener.onDismissed();
    }
}
