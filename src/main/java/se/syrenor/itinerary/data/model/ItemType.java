package se.syrenor.itinerary.data.model;

/**
 * The content category of an inspiration card.
 */
public enum ItemType {
    RESTAURANT,
    EXCURSION_PROMO,
    EXPERIENCE,
    HOTEL_ACTIVITY,
    EVENT
}
