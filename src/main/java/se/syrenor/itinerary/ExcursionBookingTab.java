package se.syrenor.itinerary;

/**
 * The screen of ExcursionBookingActivity, by its back stack name.
 */
enum ExcursionBookingTab {
    BOOKING
}
