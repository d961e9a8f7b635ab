package se.syrenor.itinerary.fragment.cluster;

import se.syrenor.dto.position.PositionType;
import se.syrenor.dto.position.Positionable;

/**
 * One place on the map (a point of interest, voucher or pickup point), or the summary item of a
 * {@link Cluster} of several.
 */
public final class ClusterItem implements Positionable {

    private final String title;
    private final String snippet;
    private double lat;
    private double lon;
    /** The row id of the place, -1 for a cluster's summary item and pickup points. */
    private final long id;
    private final PositionType positionType;
    private int itemCount = 1;

    public ClusterItem(String title, String snippet, double lat, double lon, long id, PositionType positionType) {
        this.title = title;
        this.snippet = snippet;
        this.lat = lat;
        this.lon = lon;
        this.id = id;
        this.positionType = positionType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public long getId() {
        return id;
    }

    @Override
    public PositionType getPositionType() {
        return positionType;
    }

    /** The number of places this item stands for. */
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
