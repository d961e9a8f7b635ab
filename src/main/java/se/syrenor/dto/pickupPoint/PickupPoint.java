package se.syrenor.dto.pickupPoint;

/**
 * A named place with a position: where an excursion picks travellers up, or where a hotel
 * activity starts.
 */
public class PickupPoint {
    private String name;
    private double lat;
    private double lon;

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
