package se.syrenor.itinerary.fragment.map;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

/**
 * Keeps the user's last known location for the my position button.
 */
final class MyLocationChangeListener implements GoogleMap.OnMyLocationChangeListener {

    private final BaseMapFragment fragment;

    MyLocationChangeListener(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMyLocationChange(Location location) {
        fragment.location = location;
    }
}
