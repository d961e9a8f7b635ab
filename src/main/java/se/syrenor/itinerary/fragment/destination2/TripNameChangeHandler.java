/*
 * Text dialog callback that stores a confirmed trip name in the fragment's settings; cancelling
 * leaves them unchanged.
 */
package se.syrenor.itinerary.fragment.destination2;

import se.syrenor.itinerary.utils.dialog.TextInputCallback;

/**
 * Puts the typed trip name into the settings.
 */
final class TripNameChangeHandler implements TextInputCallback {

    final DestinationFragment fragment;

    TripNameChangeHandler(DestinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEntered(String text) {
        fragment.settings.name = text;
        // Rebuilds the rows from the settings so the new name shows at once.
        fragment.adapter.updateItems(fragment.settings);
    }

    @Override
    public void onCancel() {
    }
}
