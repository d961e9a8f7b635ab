/*
 * Starts the excursion details screen when a recommendation card is tapped. It passes the card
 * fragment's destination and destinationId fields as they stand at click time, and the listener
 * keeps only that card fragment.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

import se.syrenor.itinerary.ExcursionActivity;

/**
 * Opens the excursion of the card (its excursions row).
 */
final class ExcursionCardClickListener implements View.OnClickListener {

    private final RecommendedFragment fragment;

    ExcursionCardClickListener(RecommendedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(ExcursionActivity.newExcursionDetailsIntent(fragment.getActivity(),
                fragment.destination, fragment.destinationId));
    }
}
