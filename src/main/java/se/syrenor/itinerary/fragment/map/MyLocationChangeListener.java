package se.syrenor.itinerary.fragment.map;

import android.location.Location;

import com.google.android.gms.maps.c_2;

/**
 * Keeps the user's last known location for the my position button.
 */
final class MyLocationChangeListener implements c_2.OnMyLocationChangeListener {

    private final BaseMapFragment fragment;

    MyLocationChangeListener(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMyLocationChange(Location location) {
        fragment.location = location;
    }
}
