package se.syrenor.itinerary.utils.date;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import d.a.a.c_2;
import d.a.a.j;

/**
 * Turns the trip API's date-time text, e.g. "2015-06-01T14:30:00", into date-times and back.
 */
public final class DateFormatter {

    private static DateFormatter instance;

    private final DateTimeFormatter apiFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final DateTimeFormatter apiParser = ISODateTimeFormat.dateTimeParser();

    /** The day a date-time falls on, e.g. "Monday 1 June". */
    public final d.a.a.d.b dayFormatter = new d.a.a.d.b("EEEE d MMMM");

    public static synchronized DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    public c_2 parse(String dateTime) {
        return new c_2(apiParser.parseMillis(dateTime), j.a);
    }

    public String format(c_2 dateTime) {
        return apiFormat.print(dateTime.a);
    }

    /**
     * The date-time of a stored time in milliseconds.
     */
    public c_2 toWindow(long millis) {
        return new c_2(millis, j.a);
    }
}
