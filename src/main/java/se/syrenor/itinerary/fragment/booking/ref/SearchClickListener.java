package se.syrenor.itinerary.fragment.booking.ref;

import android.view.View;

/**
 * The search button: looks up the booking typed in.
 */
final class SearchClickListener implements View.OnClickListener {

    final BookingRefFragment fragment;

    SearchClickListener(BookingRefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BookingRefFragment.searchBooking(fragment);
    }
}
