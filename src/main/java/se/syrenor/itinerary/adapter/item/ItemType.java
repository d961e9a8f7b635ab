package se.syrenor.itinerary.adapter.item;

/**
 * The kind of row a ListItem is shown as.
 */
public enum ItemType {
    HEADER,
    CLICKABLE_TEXT,
    TEXT,
    DATE,
    DURATION,
    HOTEL_UNSPECIFIED,
    HOTEL_SPECIFIED,
    CONTACT,
    TEMPERATURE,
    TAXFREE,
    SEATSHOP,
    ADDRESS,
    DISTANCE,
    PRACTICALITY,
    MORE_ABOUT
}
