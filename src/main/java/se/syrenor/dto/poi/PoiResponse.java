package se.syrenor.dto.poi;

import java.util.List;

/**
 * The points of interest of one destination, of every type.
 */
public class PoiResponse {
    private List<PointOfInterest> pointsOfInterest;

    public List<PointOfInterest> getAll() {
        return pointsOfInterest;
    }
}
