package se.syrenor.itinerary.fragment.destination;

import se.syrenor.dto.destination.Destination;

/**
 * The host of {@link DestinationListFragment}, told which destination was picked.
 */
public interface DestinationListHost {

    void onDestinationSelected(Destination destination);
}
