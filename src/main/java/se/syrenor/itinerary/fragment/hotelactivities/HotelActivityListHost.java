package se.syrenor.itinerary.fragment.hotelactivities;

/**
 * The host of {@link HotelActivityListFragment}.
 */
public interface HotelActivityListHost {
}
