/*
 * Hands a tapped trip settings row to the fragment's item handler.
 */
package se.syrenor.itinerary.fragment.destination2;

import android.view.View;
import android.widget.AdapterView;

import se.syrenor.itinerary.adapter.item.ListItem;

/**
 * A tapped settings row opens its editor.
 */
final class DestinationItemClickListener implements AdapterView.OnItemClickListener {

    final DestinationFragment fragment;

    DestinationItemClickListener(DestinationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the tapped row up by position and casts it to ListItem, so every row the list
        // holds must be one.
        fragment.onItemClicked((ListItem) parent.getItemAtPosition(position));
    }
}
