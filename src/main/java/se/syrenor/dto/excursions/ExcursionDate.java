package se.syrenor.dto.excursions;

/**
 * One departure of an excursion (the trip API's date-time text) with its free places.
 */
public class ExcursionDate {
    private String startDateTime;
    private String endDateTime;
    private int availability;
    private String bookingUrl;
    private String note;

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public int getAvailability() {
        return availability;
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public String getNote() {
        return note;
    }
}
