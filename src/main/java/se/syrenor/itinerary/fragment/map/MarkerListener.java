package se.syrenor.itinerary.fragment.map;

import com.google.android.gms.maps.b_2;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.j;

import se.syrenor.itinerary.fragment.cluster.ClusterItem;

/**
 * A cluster's marker zooms in on the cluster; a restaurant's opens the restaurant, a voucher's the
 * voucher. A local tip's is handed to the host as a selected point of interest and, like the other
 * markers (hotel, pickup points), shows its title.
 */
final class MarkerListener implements c_2.OnMarkerClickListener {

    /** How many zoom levels a cluster click zooms in. */
    private static final float CLUSTER_ZOOM_STEP = 2;

    private final MapFragment fragment;
    private final c_2 map;

    MarkerListener(MapFragment fragment, c_2 map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public boolean onMarkerClick(j marker) {
        ClusterItem item = fragment.poiMarkers.get(marker);
        if (item == null) {
            item = fragment.markerEntries.get(marker);
        }
        if (item == null) {
            return false;
        }
        if (item.getItemCount() > 1) {
            map.a(b_2.a(marker.a(), Math.max(fragment.lastZoom, 0) + CLUSTER_ZOOM_STEP));
            return true;
        }
        MapCallbacks listener = fragment.listener;
        switch (item.getPositionType()) {
            case RESTAURANT:
            case RESTAURANT_WITH_VOUCHER:
            case FAVORITE_RESTAURANT:
            case FAVORITE_RESTAURANT_WITH_VOUCHER:
                listener.openRestaurant(item.getId());
                return true;
            case VOUCHER:
                listener.openVoucher(item.getId());
                return true;
            case LOCAL_TIP:
            case LOCAL_TIP_WITH_RESTAURANT:
                listener.onPoiSelected(item.getId());
                return false;
            default:
                return false;
        }
    }
}
