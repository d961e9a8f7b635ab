/*
 * Comparator that sorts hotels alphabetically.
 */
package se.syrenor.itinerary.fragment.hotel;

import java.util.Comparator;

import se.syrenor.dto.hotel.Hotel;

/**
 * Orders the hotel list by name.
 */
final class HotelComparator implements Comparator<Hotel> {

    HotelComparator(HotelListFragment fragment) {
    }

    @Override
    public int compare(Hotel lhs, Hotel rhs) {
        // Case is ignored, so "abc" and "Abc" compare as equal.
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
