package se.syrenor.itinerary.fragment.map;

/**
 * Reloads the map's markers after the stored points of interest or vouchers changed.
 */
final class RefreshMarkersTask implements Runnable {

    private final BaseMapFragment fragment;

    RefreshMarkersTask(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshMarkers();
    }
}
