/*
 * Sorts destinations alphabetically by name, ignoring case.
 */
package se.syrenor.itinerary.fragment.destination;

import java.util.Comparator;

import se.syrenor.dto.destination.Destination;

/**
 * Orders the destination list by name.
 */
final class DestinationComparator implements Comparator<Destination> {

    DestinationComparator(DestinationListFragment fragment) {
    }

    @Override
    public int compare(Destination lhs, Destination rhs) {
        // Case is folded before comparing, so "oslo" and "Oslo" compare as 0 and keep their
        // relative order in a stable sort.
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }
}
