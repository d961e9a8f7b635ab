package se.syrenor.itinerary.fragment.inspiration;

/**
 * The parts of the inspiration screen that InspirationData fills.
 */
public enum Section {
    RESTAURANTS,
    EXCURSIONS,
    HOTEL_ACTIVITIES,
    LOCAL_TIPS,
    EVENTS,
    VOUCHERS
}
