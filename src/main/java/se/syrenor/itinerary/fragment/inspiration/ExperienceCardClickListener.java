/*
 * Starts the experiences screen for a tapped local tip card, built from the card fragment's
 * destinationId field as it stands when the tap happens.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

import se.syrenor.itinerary.ExperiencesActivity;

/**
 * Opens the local tip of the card (its pois row).
 */
final class ExperienceCardClickListener implements View.OnClickListener {

    private final RecommendedFragment fragment;

    ExperienceCardClickListener(RecommendedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(ExperiencesActivity.newExperienceIntent(fragment.getActivity(), fragment.destinationId));
    }
}
