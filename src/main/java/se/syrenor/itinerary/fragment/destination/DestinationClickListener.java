/*
 * Passes the destination held by a tapped list row to the fragment's host.
 */
package se.syrenor.itinerary.fragment.destination;

import android.view.View;
import android.widget.AdapterView;

import se.syrenor.dto.destination.Destination;

/**
 * A tapped destination goes to the host.
 */
final class DestinationClickListener implements AdapterView.OnItemClickListener {

    final DestinationListFragment fragment;

    DestinationClickListener(DestinationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the list's adapter to return Destination objects from
        // getItemAtPosition; any other item throws ClassCastException.
        fragment.host.onDestinationSelected((Destination) parent.getItemAtPosition(position));
    }
}
