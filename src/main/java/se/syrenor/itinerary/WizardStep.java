package se.syrenor.itinerary;

/**
 * The wizard's steps; their names tag the step fragments on the back stack.
 */
enum WizardStep {
    INSERT_BOOKING_REF,
    DESTINATION,
    SELECT_DESTINATION,
    SELECT_HOTEL
}
