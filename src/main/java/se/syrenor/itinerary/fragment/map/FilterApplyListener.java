package se.syrenor.itinerary.fragment.map;

import android.content.DialogInterface;

/**
 * Applies the filters chosen in the dialog and shows the markers they let through.
 */
final class FilterApplyListener implements DialogInterface.OnClickListener {

    private final MapFragment fragment;
    private final MapFilterSettings settings;

    FilterApplyListener(MapFragment fragment, MapFilterSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.filters = settings;
        fragment.addFilteredMarkers();
    }
}
