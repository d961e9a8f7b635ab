/*
 * Starts the hotel activity details screen when its card is tapped. It passes the card fragment's
 * destination and destinationId fields as read at click time, and the listener keeps only that
 * card fragment.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

import se.syrenor.itinerary.HotelActivityActivity;

/**
 * Opens the hotel activity of the card (its hotel_activities row).
 */
final class HotelActivityCardClickListener implements View.OnClickListener {

    private final RecommendedFragment fragment;

    HotelActivityCardClickListener(RecommendedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(HotelActivityActivity.newHotelActivityDetailsIntent(fragment.getActivity(),
                fragment.destination, fragment.destinationId));
    }
}
