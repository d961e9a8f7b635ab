/*
 * Starts the restaurant screen through createIdIntent when a card is tapped, using the card
 * fragment's destinationId field as read at tap time.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

import se.syrenor.itinerary.RestaurantActivity;

/**
 * Opens the restaurant of the card (its pois row).
 */
final class RestaurantCardClickListener implements View.OnClickListener {

    private final RecommendedFragment fragment;

    RestaurantCardClickListener(RecommendedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(RestaurantActivity.createIdIntent(fragment.getActivity(), fragment.destinationId));
    }
}
