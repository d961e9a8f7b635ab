package se.syrenor.itinerary.fragment.hotel;

import se.syrenor.dto.hotel.Hotel;

/**
 * The activity showing HotelListFragment: told the hotel the user picked.
 */
public interface HotelSelectionListener {

    void onHotelSelected(Hotel hotel);
}
