package se.syrenor.itinerary.fragment.favourites;

/**
 * What tapping a My trip row does (the row's tag).
 */
enum ItemAction {
    DURATION,
    DESTINATION_INFO,
    HOTEL,
    HOTEL_INFO,
    BOOKING_INFO
}
