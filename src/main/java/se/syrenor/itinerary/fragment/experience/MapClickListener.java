package se.syrenor.itinerary.fragment.experience;

import android.view.View;

/**
 * Asks the host to show the local tip on the map.
 */
final class MapClickListener implements View.OnClickListener {

    private final ExperienceFragment fragment;

    MapClickListener(ExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.openMap(fragment.experienceRowId);
    }
}
