/*
 * Forwards the map tap to the hotel fragment's host.
 */
package se.syrenor.itinerary.fragment.hotel;

import android.view.View;

/**
 * Shows the hotel on the map.
 */
final class MapClickListener implements View.OnClickListener {

    final HotelFragment fragment;

    MapClickListener(HotelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The hotel is read when tapped, not when built.
        fragment.listener.openHotelMap(fragment.hotel);
    }
}
