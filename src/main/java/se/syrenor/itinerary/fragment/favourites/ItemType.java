package se.syrenor.itinerary.fragment.favourites;

/**
 * The kind of a favourites row: a section header or one kind of favourite.
 */
enum ItemType {
    DIVIDER,
    RESTAURANT,
    EXCURSION,
    HOTEL_ACTIVITY
}
