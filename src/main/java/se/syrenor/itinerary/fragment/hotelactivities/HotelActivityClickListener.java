/*
 * Opens the detail screen of a tapped hotel activity in the list fragment's destination.
 */
package se.syrenor.itinerary.fragment.hotelactivities;

import android.view.View;
import android.widget.AdapterView;

import se.syrenor.itinerary.HotelActivityActivity;

/**
 * A tapped hotel activity opens its details.
 */
final class HotelActivityClickListener implements AdapterView.OnItemClickListener {

    final HotelActivityListFragment fragment;

    HotelActivityClickListener(HotelActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's row id serves as the activity id, so the adapter must report stored ids,
        // not positions.
        fragment.startActivity(HotelActivityActivity.newHotelActivityDetailsIntent(fragment.getActivity(),
                fragment.destination, id));
    }
}
