package se.syrenor.itinerary;

/**
 * The screens of HotelActivity, by their back stack names.
 */
enum HotelTab {
    HOTEL,
    HOTEL_LIST,
    MAP
}
