package d.a.a.a;

import org.joda.time.DateTime;

/**
 * Stands in for joda-time's base date-time under its short name: holds a joda DateTime.
 */
public abstract class b_2 {

    /** The joda-time date-time this hands on to. */
    public final DateTime dateTime;

    /** The instant in milliseconds. */
    public final long a;

    protected b_2(DateTime dateTime) {
        this.dateTime = dateTime;
        this.a = dateTime.getMillis();
    }

    /** getMillis. */
    public long c() {
        return a;
    }
}
