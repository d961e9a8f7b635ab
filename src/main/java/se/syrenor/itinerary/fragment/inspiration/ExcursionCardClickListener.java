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
        fragment.a(ExcursionActivity.newExcursionDetailsIntent(fragment.g(),
                fragment.destination, fragment.destinationId));
    }
}
