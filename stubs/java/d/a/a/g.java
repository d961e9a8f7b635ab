package d.a.a;

import d.a.a.a.b_2;

import org.joda.time.DateTimeUtils;

/**
 * Stands in for joda-time's DateTimeUtils under its short name.
 */
public final class g {

    private g() {
    }

    /** The instant's milliseconds, or now for null. */
    public static long a(b_2 instant) {
        return instant == null ? DateTimeUtils.currentTimeMillis() : instant.c();
    }
}
