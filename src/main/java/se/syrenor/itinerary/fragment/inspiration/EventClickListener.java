package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

import se.syrenor.itinerary.EventActivity;

/**
 * Opens the destination's events.
 */
final class EventClickListener implements View.OnClickListener {

    private final InspirationFragment fragment;

    EventClickListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.a(EventActivity.newEventIntent(fragment.g(),
                fragment.getAppState().settings.destination));
    }
}
