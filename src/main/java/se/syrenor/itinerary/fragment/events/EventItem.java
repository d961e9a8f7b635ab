package se.syrenor.itinerary.fragment.events;

import d.a.a.c_2;

/**
 * A row of the events list: an event, or (header set) the day heading in front of its events.
 */
final class EventItem {

    String name;
    String description;
    String openingHours;
    String address;
    /** The event's start. */
    c_2 window;
    boolean header;

    EventItem(byte unused) {
    }
}
