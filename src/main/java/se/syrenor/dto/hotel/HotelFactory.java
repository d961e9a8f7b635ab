package se.syrenor.dto.hotel;

import android.content.Context;

/**
 * Makes the hotel that stands for "no hotel chosen".
 */
public final class HotelFactory {

    private HotelFactory() {
    }

    /**
     * @param stringId the string resource that names the choice
     */
    public static Hotel makeUnspecifiedHotel(Context context, int stringId) {
        Hotel hotel = new Hotel();
        hotel.name = context.getString(stringId);
        hotel.unspecified = true;
        return hotel;
    }
}
