package se.syrenor.dto;

import java.util.List;

import se.syrenor.dto.hotel.Hotel;

/**
 * The hotels of one destination.
 */
public class HotelList {
    private List<Hotel> hotels;

    public List<Hotel> getHotels() {
        return hotels;
    }
}
