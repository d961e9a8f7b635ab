package se.syrenor.itinerary.fragment.favourites;

/**
 * The activity showing My trip: opens the screens its rows lead to.
 */
public interface MyTripHost {

    void editTrip();

    void pickHotel();

    void showDestinationDetails();

    void showHotel();

    void showBookingInfo();
}
