package se.syrenor.itinerary.fragment.hotelactivities;

/**
 * The host of {@link HotelActivityFragment}: opens the booking of the hotel activity.
 */
public interface HotelActivityHost {

    void openBookingById(String hotelActivityId);
}
