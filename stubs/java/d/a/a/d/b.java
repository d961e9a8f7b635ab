package d.a.a.d;

import d.a.a.c_2;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Stands in for joda-time's DateTimeFormatter under its short name.
 */
public final class b {

    private final DateTimeFormatter formatter;

    /** DateTimeFormat.forPattern. */
    public b(String pattern) {
        formatter = DateTimeFormat.forPattern(pattern);
    }

    /** print, in the date-time's zone. */
    public String a(c_2 dateTime) {
        return formatter.print(dateTime.dateTime);
    }
}
