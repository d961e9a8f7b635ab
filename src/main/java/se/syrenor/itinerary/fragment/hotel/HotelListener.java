package se.syrenor.itinerary.fragment.hotel;

import se.syrenor.dto.hotel.Hotel;

/**
 * The activity showing HotelFragment.
 */
public interface HotelListener {

    void openHotelMap(Hotel hotel);
}
