package se.syrenor.itinerary.fragment.booking.ref;

import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;

/**
 * The host of the booking reference page: told which trip was found, or that the user creates a
 * trip from the destination list instead.
 */
public interface OnSelectHotelListener {

    /** A saved trip with the same booking reference and password. */
    void onTripSelected(TripModel model);

    /** The settings of a booking fetched from the server. */
    void onTripSelected(TripSettings settings);

    void showDestinationStep();
}
