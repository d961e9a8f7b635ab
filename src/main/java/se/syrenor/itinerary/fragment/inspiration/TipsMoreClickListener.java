/*
 * Starts the experiences screen for the whole destination held in the app state's settings, read
 * when the tap happens rather than when the listener is made.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

import se.syrenor.itinerary.ExperiencesActivity;

/**
 * Opens the destination's local tips.
 */
final class TipsMoreClickListener implements View.OnClickListener {

    private final InspirationFragment fragment;

    TipsMoreClickListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(ExperiencesActivity.newDestinationIntent(fragment.getActivity(),
                fragment.getAppState().settings.destination));
    }
}
