package se.syrenor.itinerary;

/**
 * The screens of HotelActivityActivity, by their back stack names.
 */
enum HotelActivityTab {
    LIST,
    DETAILS,
    BOOKING
}
