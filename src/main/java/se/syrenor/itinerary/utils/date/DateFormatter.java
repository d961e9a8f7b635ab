package se.syrenor.itinerary.utils.date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Turns the trip API's date-time text, e.g. "2015-06-01T14:30:00", into date-times and back.
 */
public final class DateFormatter {

    private static DateFormatter instance;

    private final DateTimeFormatter apiFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final DateTimeFormatter apiParser = ISODateTimeFormat.dateTimeParser();

    /** The day a date-time falls on, e.g. "Monday 1 June". */
    public final DateTimeFormatter dayFormatter = DateTimeFormat.forPattern("EEEE d MMMM");

    public static synchronized DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    public DateTime parse(String dateTime) {
        return new DateTime(apiParser.parseMillis(dateTime), DateTimeZone.getDefault());
    }

    public String format(DateTime dateTime) {
        return apiFormat.print(dateTime.getMillis());
    }

    /**
     * The date-time of a stored time in milliseconds.
     */
    public DateTime toWindow(long millis) {
        return new DateTime(millis, DateTimeZone.getDefault());
    }
}
