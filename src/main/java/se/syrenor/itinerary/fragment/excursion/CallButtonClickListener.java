package se.syrenor.itinerary.fragment.excursion;

import android.view.View;

/**
 * The detail's call button opens the booking of the excursion, where it can be booked by phone or
 * online.
 */
final class CallButtonClickListener implements View.OnClickListener {

    final ExcursionDetailFragment fragment;

    CallButtonClickListener(ExcursionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.openBooking(fragment.excursionCode);
    }
}
