package se.syrenor.itinerary.utils;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.model.TripModel;

/**
 * Checks whether the hotel of a trip is eligible.
 *
 */
public final class HotelEligibility {
    
    /**
     * Will return true if:
     * 
     * - The application id starts with "se".
     * - The trip has a hotel with a specific id.
     */
    public static boolean isHotelEligible(TripModel model) {
        // The model and its settings must be non-null. A missing hotel gives false.
        Hotel hotel = model.settings.hotel;

        // The first test compares a fixed literal, so only the hotel id decides the result.
        if ("se.syrenor.itinerary.release".startsWith("se") &&
                hotel != null &&
                hotel.getId() == 416481) {
            return true;
        }
        return false;
    }
}
