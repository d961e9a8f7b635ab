package se.syrenor.itinerary.fragment.trips;

import se.syrenor.itinerary.model.TripModel;

/**
 * The host of the saved trips list.
 */
public interface TripListCallbacks {

    void addNewTrip();

    void activateTrip(TripModel trip);
}
