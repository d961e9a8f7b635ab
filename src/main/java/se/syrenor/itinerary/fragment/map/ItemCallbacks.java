package se.syrenor.itinerary.fragment.map;

/**
 * What the host activity does when an item (a restaurant, voucher or experience) is selected.
 */
public interface ItemCallbacks {

    void onRestaurantSelected(long rowId);

    void onVoucherSelected(long rowId);

    void onCancelled();

    void onExperienceSelected(long rowId);
}
