package se.syrenor.itinerary.fragment.trips;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import se.syrenor.itinerary.model.TripModel;
import se.syrenor.view.storage.utils.TripStorage;

/**
 * A tapped saved trip becomes the active trip; the row id is the trip's _id.
 */
final class TripClickListener implements AdapterView.OnItemClickListener {

    final TripListFragment fragment;

    TripClickListener(TripListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TripModel model = new Gson().fromJson(TripStorage.getJson(fragment.getActivity(), id), TripModel.class);
        fragment.callbacks.activateTrip(model);
    }
}
