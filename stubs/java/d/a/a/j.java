package d.a.a;

import org.joda.time.DateTimeZone;

/**
 * Stands in for joda-time's DateTimeZone under its short name.
 */
public final class j {

    /** The device's zone (joda-time reads a null zone as the default one). */
    public static final j a = new j(null);

    final DateTimeZone zone;

    private j(DateTimeZone zone) {
        this.zone = zone;
    }
}
