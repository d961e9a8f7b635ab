package se.syrenor.itinerary;

/**
 * The screens of ExcursionActivity, by their back stack names.
 */
enum ExcursionTab {
    LIST,
    DETAILS
}
