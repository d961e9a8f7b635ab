/*
 * Comparator for sorting event rows chronologically by start time.
 */
package se.syrenor.itinerary.fragment.events;

import java.util.Comparator;

/**
 * Orders events by their start, earliest first.
 */
final class EventComparator implements Comparator<EventItem> {

    EventComparator(EventListAdapter adapter) {
    }

    @Override
    public int compare(EventItem first, EventItem second) {
        // Long.compare avoids the overflow that subtracting two millisecond values could cause.
        return Long.compare(first.window.getMillis(), second.window.getMillis());
    }
}
