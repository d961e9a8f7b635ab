/*
 * Forwards a tap to the inspiration fragment's openRestaurants; the listener keeps no state other
 * than that fragment.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

/**
 * Opens the destination's restaurant list.
 */
final class RestaurantsMoreClickListener implements View.OnClickListener {

    private final InspirationFragment fragment;

    RestaurantsMoreClickListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openRestaurants();
    }
}
