package se.syrenor.itinerary.fragment.events;

import org.joda.time.DateTime;

/**
 * A row of the events list: an event, or (header set) the day heading in front of its events.
 */
final class EventItem {

    String name;
    String description;
    String openingHours;
    String address;
    /** The event's start. */
    DateTime window;
    boolean header;
}
