/*
 * Opens the detail screen of a tapped excursion in the list fragment's destination.
 */
package se.syrenor.itinerary.fragment.excursion;

import android.view.View;
import android.widget.AdapterView;

import se.syrenor.itinerary.ExcursionActivity;

/**
 * A tapped excursion opens its details.
 */
final class ExcursionItemClickListener implements AdapterView.OnItemClickListener {

    final ExcursionListFragment fragment;

    ExcursionItemClickListener(ExcursionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's row id serves as the excursion id, so the adapter must report stored ids,
        // not positions.
        fragment.startActivity(ExcursionActivity.newExcursionDetailsIntent(fragment.getActivity(), fragment.destination, id));
    }
}
