/*
 * Delegates the pickup map tap to the detail fragment's host.
 */
package se.syrenor.itinerary.fragment.excursion;

import android.view.View;

/**
 * Opens the map of the excursion's pickup points.
 */
final class PickupMapClickListener implements View.OnClickListener {

    final ExcursionDetailFragment fragment;

    PickupMapClickListener(ExcursionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The row is read at click time, so it reflects whatever the fragment holds then.
        fragment.listener.openMap(fragment.excursionRow);
    }
}
