package se.syrenor.itinerary.fragment.restaurant;

/**
 * Implemented by the activity hosting the restaurant fragments.
 */
public interface RestaurantCallbacks {

    /** Shows the restaurant with the pois row id on the map. */
    void openMapActivity(long rowId);
}
