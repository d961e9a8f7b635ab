/*
 * Forwards a tap to the inspiration fragment's openExcursions and keeps no state beyond that
 * fragment.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

/**
 * Opens the destination's excursion list.
 */
final class ExcursionsMoreClickListener implements View.OnClickListener {

    private final InspirationFragment fragment;

    ExcursionsMoreClickListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openExcursions();
    }
}
