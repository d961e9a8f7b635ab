package se.syrenor.itinerary.fragment.map;

/**
 * What the activity hosting a map fragment does when a place on the map is picked.
 */
public interface MapCallbacks {

    void onPoiSelected(long id);

    void onDismissed();

    void openVoucher(long id);

    void openRestaurant(long id);
}
