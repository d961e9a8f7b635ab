package se.syrenor.itinerary.fragment.hotel;

import android.view.View;
import android.widget.AdapterView;

import se.syrenor.itinerary.adapter.item.HotelItem;

/**
 * A tapped hotel row (the unspecified hotel too) goes to the selection listener; headers do nothing.
 */
final class HotelClickListener implements AdapterView.OnItemClickListener {

    final HotelListFragment fragment;

    HotelClickListener(HotelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof HotelItem) {
            fragment.selectionListener.onHotelSelected(((HotelItem) item).hotel);
        }
    }
}
