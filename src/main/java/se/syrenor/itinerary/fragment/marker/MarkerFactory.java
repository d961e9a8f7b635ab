/*
 * Turns map items into Google Maps MarkerOptions by copying position, title and snippet and
 * choosing an icon from the item's position type. createMarkerOptions uses fixed drawables only.
 * createClusterMarkerOptions also renders count-labeled cluster pins for restaurant, voucher,
 * local tip and pickup clusters, which needs a Context. Types without a case in either switch
 * leave the icon null.
 */
package se.syrenor.itinerary.fragment.marker;

import android.content.Context;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import se.syrenor.dto.position.PositionType;
import se.syrenor.dto.position.Positionable;
import se.syrenor.itinerary.fragment.cluster.ClusterItem;
import se.syrenor.itinerary.release.R;

/**
 * Creates {@link MarkerOptions} for {@link Positionable}s to be used on the
 * Map.
 *
 */
public final class MarkerFactory {

	/**
	 * Creates a {@link MarkerOptions} for a particular {@link Positionable}.
	 * 
	 * @param positionable the item to create a {@link MarkerOptions} for
	 * @return the {@link MarkerOptions} for the input
	 */
	public static MarkerOptions createMarkerOptions(Positionable positionable) {

		// position
		LatLng position = new LatLng(positionable.getLat(), positionable.getLon());

		// type
		BitmapDescriptor bmp = null;
		// Among the cluster types only RESTAURANT_CLUSTER has an icon here, and it uses the plain
		// cluster drawable without a count. VOUCHER_CLUSTER, LOCAL_TIP_CLUSTER and the other
		// cluster types, as well as EVENT and EXCURSION, reach the default branch.
		switch (positionable.getPositionType()) {
			case RESTAURANT:
				bmp = BitmapDescriptorFactory
						.fromResource(R.drawable.restaurant_pin);
				break;
			case RESTAURANT_CLUSTER:
				bmp = BitmapDescriptorFactory
						.fromResource(R.drawable.restaurant_pin_cluster);
				break;
			case FAVORITE_RESTAURANT:
				bmp = BitmapDescriptorFactory
						.fromResource(R.drawable.restaurant_pin_favorite);
				break;
			case RESTAURANT_WITH_VOUCHER:
				bmp = BitmapDescriptorFactory
						.fromResource(R.drawable.restaurant_voucher_pin);
				break;
			case FAVORITE_RESTAURANT_WITH_VOUCHER:
				bmp = BitmapDescriptorFactory
						.fromResource(R.drawable.restaurant_voucher_pin_favorite);
				break;
			case HOTEL:
				bmp = BitmapDescriptorFactory.fromResource(R.drawable.hotel_pin);
				break;
			case VOUCHER:
				bmp = BitmapDescriptorFactory.fromResource(R.drawable.voucher_pin);
				break;
			case LOCAL_TIP:
				bmp = BitmapDescriptorFactory.fromResource(R.drawable.local_tip_pin);
				break;
			case LOCAL_TIP_WITH_RESTAURANT:
				bmp = BitmapDescriptorFactory
						.fromResource(R.drawable.local_tip_voucher_pin);
				break;
			case PICKUP_LOCATION:
				bmp = BitmapDescriptorFactory
				.fromResource(R.drawable.pick_up_pin_green);
				break;
			case OTHER:
				// OTHER gets the map library's default marker, unlike unlisted types, which get no
				// descriptor at all.
				bmp = BitmapDescriptorFactory.defaultMarker();
				break;
			// Unlisted types leave bmp null, and that null is stored as the icon below.
			default:
				break;
		}

		MarkerOptions markerOptions = new MarkerOptions();
		// The position is a new LatLng built from the item's lat and lon, so a later centroid
		// recalculation on the item does not move options already created.
		markerOptions.position = position;
		markerOptions.icon = bmp;
		markerOptions.title = positionable.getTitle();
		markerOptions.snippet = positionable.getSnippet();

		return markerOptions;
	}

	/**
	 * Creates a {@link MarkerOptions} for a particular {@link ClusterItem}.
	 * 
	 * @param item the item to create a {@link MarkerOptions} for
	 * @return the {@link MarkerOptions} for the input
	 */
	public static MarkerOptions createClusterMarkerOptions(Context ctx, ClusterItem item) {

		// position
		LatLng position = new LatLng(item.getLat(), item.getLon());

        // type
        BitmapDescriptor bmp = null;
        // Non-cluster types get the same fixed drawables as in createMarkerOptions. The cluster
        // cases below draw the member count onto the pin; for example, a restaurant cluster with 5
        // items gets the restaurant cluster drawable labeled "5".
        switch (item.getPositionType()) {
            case RESTAURANT:
                bmp = BitmapDescriptorFactory
                        .fromResource(R.drawable.restaurant_pin);
                break;
            case RESTAURANT_CLUSTER:
                // The label text is the item's count converted with String.valueOf, and
                // ClusterBitmapFactory receives the Context to build the labeled image.
                bmp = BitmapDescriptorFactory
                        .fromBitmap(ClusterBitmapFactory.createLabeledBitmap(R.drawable.restaurant_pin_cluster,
								String.valueOf(item.getItemCount()), ctx));
                break;
            case FAVORITE_RESTAURANT:
                bmp = BitmapDescriptorFactory
                        .fromResource(R.drawable.restaurant_pin_favorite);
                break;
            case RESTAURANT_WITH_VOUCHER:
                bmp = BitmapDescriptorFactory
                        .fromResource(R.drawable.restaurant_voucher_pin);
                break;
            case FAVORITE_RESTAURANT_WITH_VOUCHER:
                bmp = BitmapDescriptorFactory
                        .fromResource(R.drawable.restaurant_voucher_pin_favorite);
                break;
            case HOTEL:
                bmp = BitmapDescriptorFactory.fromResource(R.drawable.hotel_pin);
                break;
            case VOUCHER:
                bmp = BitmapDescriptorFactory.fromResource(R.drawable.voucher_pin);
                break;
            case LOCAL_TIP:
                bmp = BitmapDescriptorFactory.fromResource(R.drawable.local_tip_pin);
                break;
            case LOCAL_TIP_WITH_RESTAURANT:
                bmp = BitmapDescriptorFactory
                        .fromResource(R.drawable.local_tip_voucher_pin);
                break;
			case PICKUP_LOCATION:
				bmp = BitmapDescriptorFactory
						.fromResource(R.drawable.pick_up_pin_green);
				break;
            case OTHER:
                bmp = BitmapDescriptorFactory.defaultMarker();
                break;
            case VOUCHER_CLUSTER:
                bmp = BitmapDescriptorFactory
                		.fromBitmap(ClusterBitmapFactory.createLabeledBitmap(R.drawable.voucher_pin_cluster, String.valueOf(item.getItemCount()), ctx));
                break;
            case LOCAL_TIP_CLUSTER:
                bmp = BitmapDescriptorFactory
                		.fromBitmap(ClusterBitmapFactory.createLabeledBitmap(R.drawable.local_tip_pin_cluster, String.valueOf(item.getItemCount()), ctx));
                break;
			case PICKUP_LOCATION_CLUSTER:
				bmp = BitmapDescriptorFactory
						.fromBitmap(ClusterBitmapFactory.createLabeledBitmap(R.drawable.pick_up_pin_green_cluster, String.valueOf(item.getItemCount()), ctx));
				break;
            // HOTEL_CLUSTER, EXCURSION_CLUSTER, EVENT_CLUSTER, the generic CLUSTER and plain EVENT
            // or EXCURSION items all land here and keep a null icon, so Cluster representatives of
            // those kinds get no labeled pin.
            default:
                break;
		}
		
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position = position;
		markerOptions.icon = bmp;
		markerOptions.title = item.getTitle();
		markerOptions.snippet = item.getSnippet();
		
		return markerOptions;
	}
	

}
