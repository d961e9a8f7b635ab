package se.syrenor.itinerary.fragment.destination2;

/**
 * The editable rows of the trip settings list, kept in each row's tag.
 */
enum DestinationField {
    TRIP_NAME,
    ARRIVAL,
    DEPARTURE,
    HOTEL
}
