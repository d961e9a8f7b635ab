package d.a.a;

import d.a.a.a.b_2;

import org.joda.time.LocalDate;

/**
 * Stands in for joda-time's LocalDate under its short name; hands on to org.joda.time.LocalDate.
 */
public final class s {

    final LocalDate date;

    /** Today. */
    public s() {
        date = new LocalDate();
    }

    /** The day of a Date, a c_2 or another instant. */
    public s(Object instant) {
        date = instant instanceof b_2 ? ((b_2) instant).dateTime.toLocalDate()
                : new LocalDate(instant);
    }

    /** compareTo. */
    public int a(s other) {
        return date.compareTo(other.date);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof s && date.equals(((s) other).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return date.toString();
    }
}
