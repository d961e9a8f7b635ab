package d.a.a;

import d.a.a.a.b_2;

import org.joda.time.DateTime;

/**
 * Stands in for joda-time's DateTime under its short name; hands on to org.joda.time.DateTime.
 */
public final class c_2 extends b_2 {

    public c_2(long millis, j zone) {
        super(new DateTime(millis, zone.zone));
    }

    /** From a Date, a Long of milliseconds or a joda instant (in the default zone), or a c_2. */
    public c_2(Object instant) {
        super(instant instanceof b_2 ? ((b_2) instant).dateTime : new DateTime(instant));
    }

    private c_2(DateTime dateTime) {
        super(dateTime);
    }

    /** isBefore. */
    public boolean a(c_2 other) {
        return dateTime.isBefore(other.dateTime);
    }

    /** The start of this date-time's day. */
    public c_2 b() {
        return new c_2(dateTime.withTimeAtStartOfDay());
    }
}
