package se.syrenor.dto.hotelactivity;

import java.util.List;

/**
 * The activities a hotel offers, and whether they can be booked on the web.
 */
public class HotelActivityList {
    private boolean webBookingEnabled;
    private List<HotelActivity> hotelActivities;

    public boolean isWebBookingEnabled() {
        return webBookingEnabled;
    }

    public List<HotelActivity> getHotelActivities() {
        return hotelActivities;
    }
}
