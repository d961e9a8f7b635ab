package d.a.a;

import org.joda.time.Days;

/**
 * Stands in for joda-time's Days under its short name.
 */
public final class l {

    /** The number of days. */
    public final int k;

    private l(int days) {
        k = days;
    }

    /** Days.daysBetween: the whole days from start to end. */
    public static l a(s start, s end) {
        return new l(Days.daysBetween(start.date, end.date).getDays());
    }
}
