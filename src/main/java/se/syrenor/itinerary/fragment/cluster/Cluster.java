/*
 * Groups nearby map items behind one synthetic representative. The constructor derives a cluster
 * title and a cluster position type from the first item's type, and stores that item as the first
 * member. getRepresentative hands out the real item while the cluster holds one member and the
 * synthetic one otherwise. recalculateRepresentativePosition moves the synthetic one to the
 * members' mean position, so it has to be rerun after items change.
 */
package se.syrenor.itinerary.fragment.cluster;

import android.content.Context;

import java.util.ArrayList;

import se.syrenor.dto.position.PositionType;
import se.syrenor.itinerary.release.R;

/**
 * Convenience DTO to keep track of a set of close {@link ClusterItem}s.
 */
public final class Cluster {
	
	public ClusterItem representative;
	public ArrayList<ClusterItem> items;

	public Cluster(Context ctx, ClusterItem representative) {
		
		items = new ArrayList<ClusterItem>();
		
		// Types not listed below, such as OTHER or any cluster type, keep this empty title.
		String title = "";
		switch (representative.getPositionType()) {
			case RESTAURANT:
			case RESTAURANT_WITH_VOUCHER:
			case FAVORITE_RESTAURANT:
			case FAVORITE_RESTAURANT_WITH_VOUCHER:
				title = ctx.getResources().getString(R.string.title_restaurants);
				break;
			case HOTEL:
				title = ctx.getResources().getString(R.string.hotel_info_title);
				break;
			case LOCAL_TIP:
			case LOCAL_TIP_WITH_RESTAURANT:
				title = ctx.getResources().getString(R.string.local_tips_title);
				break;
			case EXCURSION:
				title = ctx.getResources().getString(R.string.title_excursions);
				break;
			case VOUCHER:
				title = ctx.getResources().getString(R.string.dialog_filter_vouchers);
				break;
			case EVENT:
				title = ctx.getResources().getString(R.string.title_events);
				break;
			case PICKUP_LOCATION:
				title = ctx.getResources().getString(R.string.pickup_places);
				break;
		}
		
		// return the representative with the correct title
		this.representative = new ClusterItem(title, null, representative.getLat(), representative.getLon(), -1, getClusterPositionType(representative.getPositionType()));
		// The caller's original item, not the titled copy, becomes the first member, so a one-item
		// cluster still shows its own title and data.
		items.add(representative);
	}

	public ClusterItem getRepresentative() {
		// return either the single item in the cluster or the ClusterItem used
		// for the cluster
		return items.size() == 1 ? items.get(0) : representative;
	}

	public void recalculateRepresentativePosition() {

		// Plain arithmetic mean of the member coordinates; for example, members at lat 10 and 20
		// put the representative at 15. Only the synthetic representative moves, and the members
		// keep their positions.
		double centroidLat = 0;
		double centroidLon = 0;
		for (ClusterItem item : items) {
			centroidLat += item.getLat();
			centroidLon += item.getLon();
		}

		// set position to be centroid of the cluster
		representative.setLat(centroidLat / items.size());
		representative.setLon(centroidLon / items.size());
	}
	
	/**
	 * Collapses all four restaurant variants into RESTAURANT_CLUSTER and both local tip variants
	 * into LOCAL_TIP_CLUSTER; any unlisted type falls back to the generic CLUSTER.
	 */
	private PositionType getClusterPositionType(PositionType currentType) {
		
		switch (currentType) {
			case RESTAURANT:
			case RESTAURANT_WITH_VOUCHER:
			case FAVORITE_RESTAURANT:
			case FAVORITE_RESTAURANT_WITH_VOUCHER:
				return PositionType.RESTAURANT_CLUSTER;
			case HOTEL:
				return PositionType.HOTEL_CLUSTER;
			case LOCAL_TIP:
				return PositionType.LOCAL_TIP_CLUSTER;
			case LOCAL_TIP_WITH_RESTAURANT:
				return PositionType.LOCAL_TIP_CLUSTER;
			case EXCURSION:
				return PositionType.EXCURSION_CLUSTER;
			case VOUCHER:
				return PositionType.VOUCHER_CLUSTER;
			case EVENT:
				return PositionType.EVENT_CLUSTER;
			case PICKUP_LOCATION:
				return PositionType.PICKUP_LOCATION_CLUSTER;
			default: 
				return PositionType.CLUSTER;
		}	
	}

}
