/*
 * Retrofit callback for My trip's destination request; a failure is only logged, leaving the
 * stored destination unchanged.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.model.TripModel;

/**
 * Replaces the trip's destination with the server's current one and shows it in My trip.
 */
final class DestinationCallback implements Callback<se.syrenor.dto.Response<Destination>> {

    final MyTripFragment fragment;
    private final TripModel model;

    DestinationCallback(MyTripFragment fragment) {
        this.fragment = fragment;
        // The model is taken once here, so success writes to the trip state the fragment held at
        // creation.
        this.model = fragment.getAppState();
    }

    @Override
    public void success(se.syrenor.dto.Response<Destination> response, Response arg1) {
        // Overwrites the stored destination before rebinding, so the adapter reads the new one.
        model.settings.destination = response.getData();
        fragment.adapter.bindTrip(model);
    }

    @Override
    public void failure(RetrofitError error) {
        Log.e("Apollo", "RetrofitError: " + error.getMessage());
    }
}
