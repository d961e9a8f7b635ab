/*
 * Starts the hotel activity list for the destination in the app state's settings. The destination
 * is read at tap time, so if the destination changed after the listener was made, the new one is
 * used.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

import se.syrenor.itinerary.HotelActivityActivity;

/**
 * Opens the hotel activity list of the destination.
 */
final class HotelActivitiesMoreClickListener implements View.OnClickListener {

    private final InspirationFragment fragment;

    HotelActivitiesMoreClickListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(HotelActivityActivity.newHotelActivityListIntent(fragment.getActivity(),
                fragment.getAppState().settings.destination));
    }
}
