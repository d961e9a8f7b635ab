package se.syrenor.itinerary.fragment.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import se.syrenor.itinerary.fragment.cluster.ClusterItem;

/**
 * A cluster's marker zooms in on the cluster; a restaurant's opens the restaurant, a voucher's the
 * voucher. A local tip's is handed to the host as a selected point of interest and, like the other
 * markers (hotel, pickup points), shows its title.
 */
final class MarkerListener implements GoogleMap.OnMarkerClickListener {

    /** How many zoom levels a cluster click zooms in. */
    private static final float CLUSTER_ZOOM_STEP = 2;

    private final MapFragment fragment;
    private final GoogleMap map;

    MarkerListener(MapFragment fragment, GoogleMap map) {
        this.fragment = fragment;
        this.map = map;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ClusterItem item = fragment.poiMarkers.get(marker);
        if (item == null) {
            item = fragment.markerEntries.get(marker);
        }
        if (item == null) {
            return false;
        }
        if (item.getItemCount() > 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), Math.max(fragment.lastZoom, 0) + CLUSTER_ZOOM_STEP));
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
