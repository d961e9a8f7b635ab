/*
 * Starts the events screen for the destination held in app state; left non-final so a subclass can
 * share the behaviour.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

import se.syrenor.itinerary.EventActivity;

/**
 * Opens the destination's events; a tapped event does the same.
 */
class EventsMoreClickListener implements View.OnClickListener {

    private final InspirationFragment fragment;

    EventsMoreClickListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The destination is read at click time, so a changed trip is used.
        fragment.startActivity(EventActivity.newEventIntent(fragment.getActivity(),
                fragment.getAppState().settings.destination));
    }
}
