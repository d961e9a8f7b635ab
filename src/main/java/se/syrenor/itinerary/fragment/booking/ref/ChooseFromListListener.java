package se.syrenor.itinerary.fragment.booking.ref;

import android.view.View;

/**
 * The choose-from-list button: creates the trip from the destination list instead.
 */
final class ChooseFromListListener implements View.OnClickListener {

    final BookingRefFragment fragment;

    ChooseFromListListener(BookingRefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.showDestinationStep();
    }
}
