package se.syrenor.itinerary.fragment.experience;

import android.view.View;
import android.widget.AdapterView;

import se.syrenor.itinerary.ExperiencesActivity;

/**
 * Opens the details of the clicked local tip (the list's item id is its pois row id).
 */
final class LocalTipClickListener implements AdapterView.OnItemClickListener {

    private final LocalTipsFragment fragment;

    LocalTipClickListener(LocalTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.startActivity(ExperiencesActivity.newExperienceIntent(fragment.getActivity(), id));
    }
}
