package se.syrenor.itinerary.fragment.map;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * Moves the camera to the user's last known location; does nothing before one is known.
 */
final class MyPositionButtonListener implements View.OnClickListener {

    private final BaseMapFragment fragment;

    MyPositionButtonListener(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Location location = fragment.location;
        if (location != null) {
            fragment.map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }
}
