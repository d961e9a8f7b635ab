package se.syrenor.dto;

import java.util.List;

import se.syrenor.dto.destination.Destination;

/**
 * The trip API's list of destinations (top level, each with its sub-destinations).
 */
public class DestinationList {
    private List<Destination> destinations;

    public List<Destination> getDestinations() {
        return destinations;
    }
}
