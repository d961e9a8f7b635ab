package se.syrenor.itinerary.fragment.hotelactivities;

import android.view.View;

/**
 * The detail's book button opens the booking of the hotel activity.
 */
final class BookClickListener implements View.OnClickListener {

    final HotelActivityFragment fragment;

    BookClickListener(HotelActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.openBookingById(fragment.hotelActivityRowId);
    }
}
