package se.syrenor.itinerary.fragment.map;

import android.app.AlertDialog;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.as;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileProviderDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.fragment.cluster.Cluster;
import se.syrenor.itinerary.fragment.cluster.ClusterItem;
import se.syrenor.itinerary.fragment.map.cluster.MapData;
import se.syrenor.itinerary.fragment.map.factory.CameraFactory;
import se.syrenor.itinerary.fragment.marker.MarkerFactory;
import se.syrenor.itinerary.fragment.map.tile.OfflineTileProvider;
import se.syrenor.itinerary.release.R;
import se.syrenor.network.offlinemap.OfflineMapStore;
import se.syrenor.view.storage.utils.RowModels.ExcursionRow;
import se.syrenor.view.storage.utils.RowModels.ExperienceRow;

/**
 * Each arguments Bundle carries MAP_INSTANCE_TYPE: 1 for a hotel, 2 for a point of interest, 3 for
 * pickup points. newInstance() sets no arguments.
 */
public final class MapFragment extends BaseMapFragment
{
	/**
	 * The map data handler to this fragment. This is used to create, and keep
	 * all data that is displayed in the map.
	 */
	MapData mapData;

	private OfflineTileProvider tileOverlay;

	/**
	 * Map that keep the markers and it's associated PointOfInterest from each
	 * marker
	 */
	HashMap<Marker, ClusterItem> markerEntries = new HashMap<Marker, ClusterItem>();

	/**
	 * Map that keep the markers and it's associated Hotel from each marker
	 */
	HashMap<Marker, Hotel> markerHotels = new HashMap<Marker, Hotel>();

	/**
	 * Markers from addFilteredMarkers(). markerEntries holds those from
	 * addSingleLocationMarkers().
	 */
	HashMap<Marker, ClusterItem> poiMarkers = new HashMap<Marker, ClusterItem>();

	/**
	 * The different settings for the filters
	 */
	MapFilterSettings filters = new MapFilterSettings();

	/**
	 * Used to know if the camera is already animated to center on
	 * points of
	 * interst markers
	 */
	boolean cameraFitted = false;

	/**
	 * This is the last zoom position of the map, used to check if any
	 * ClusterItem needs to be added to clusters or not.
	 */
	float lastZoom = -1;

	/**
	 * Fit the camera to the bounds of all point of interest and hotel markers,
	 * unless the camera has already been fitted.
	 */
	static void fitCameraToMarkers(MapFragment fragment, GoogleMap map)
	{
		// Bounds cover every key of markerEntries and markerHotels. The camera moves only on the
		// first call, after which cameraFitted stays true.
		com.google.android.gms.maps.model.LatLngBounds.Builder boundsBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
		for (Marker marker : fragment.markerEntries.keySet())
		{
			boundsBuilder.include(marker.getPosition());
		}
		for (Marker marker : fragment.markerHotels.keySet())
		{
			boundsBuilder.include(marker.getPosition());
		}

		as.a(!Double.isNaN(boundsBuilder.west), "no included points");
		com.google.android.gms.maps.CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(boundsBuilder.south, boundsBuilder.west),
				new LatLng(boundsBuilder.north, boundsBuilder.east)));

		if (!fragment.cameraFitted)
		{
			map.moveCamera(cameraUpdate);
			fragment.cameraFitted = true;
		}
	}

	/**
	 * Create a new MapFragment instance and show that you want to create a
	 * HotelInstance in the map. Only a valid hotel should be sent to
	 * this instance. If not any other instance type that is possible should be
	 * used.
	 */
	public static MapFragment createForHotel(Hotel hotel)
	{
		/* Checks if the hotel is valid */
		if (hotel == null)
		{
			throw new IllegalArgumentException("Can't create an hotel instance without an hotel");
		}

		/* Creates a bundle containing the data of this map instan */
		Bundle b = new Bundle();
		b.putParcelable("HOTEL", hotel);
		b.putInt("MAP_INSTANCE_TYPE", 1);

		/* Crates and returns the instance */
		MapFragment instance = new MapFragment();
		instance.setArguments(b);
		return instance;
	}

	/**
	 * Create a new MapFragment instance and show that you want to create a
	 * PoiInstance in the map. Only a valid unique pois._id for a
	 * point of interest should be sent to this instance. If not any other
	 * instance type that is possible should be used.
	 */
	public static MapFragment createForPoi(long rowId)
	{
		/* Checks if the rowId is valid */
		if (rowId <= 0)
		{
			// rowId must be positive. 0 and negative ids are rejected.
			throw new IllegalArgumentException("Can't create an PoiInstance instance without a valid rowId: " + rowId);
		}

		/* Creates a bundle containing the data of this map instance */
		Bundle b = new Bundle();
		b.putLong("POI_ID", rowId);
		b.putInt("MAP_INSTANCE_TYPE", 2);

		/* Crates and returns the instance */
		MapFragment instance = new MapFragment();
		instance.setArguments(b);
		return instance;
	}

	/**
	 * Create a new MapFragment instance and show that you want to create a
	 * PickupPoints in the map. Only a valid pickup points should be sent to
	 * this instance. If not any other instance type that is possible should be
	 * used.
	 */
	public static MapFragment createForExcursion(ExcursionRow excursion, Hotel hotel)
	{
		/* Checks that there are pickup points */
		if (excursion == null || excursion.pickupPoints == null || excursion.pickupPoints.isEmpty())
		{
			throw new IllegalArgumentException("Can't create an PickupPoints instance without a valid pickup points");
		}

		/* Creates a bundle containing the data of this map instance */
		Bundle b = new Bundle();
		b.putParcelable("EXCURSION_ROW", excursion);
		b.putInt("MAP_INSTANCE_TYPE", 3);

		// The hotel is optional here. Without it the bundle carries only the excursion.
		if (hotel != null)
		{
			b.putParcelable("HOTEL", hotel);
		}

		/* Crates and returns the instance */
		MapFragment instance = new MapFragment();
		instance.setArguments(b);
		return instance;
	}

	/**
	 * Create a new MapFragment instance and show that you want to create a
	 * non-specific instance. That is an instance showing the full map with
	 * markers and no information display.
	 */
	public static MapFragment newInstance()
	{
		return new MapFragment();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setHasOptionsMenu(true);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_map, menu);
	}

	@Override
	public final void onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		// Only the whole-map instance keeps the filter item. Before the view exists mapData is
		// null, so the item stays.
		if (mapData != null && (mapData.isHotelInstance() || mapData.poiId > 0 || mapData.isPickupPointsInstance()))
		{
			menu.removeItem(R.id.filter);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;

		switch (item.getItemId())
		{
			case R.id.filter:
			{
				AlertDialog.Builder filter_dialog = new AlertDialog.Builder(getActivity());

				/* Setup all the possible filters */
				CharSequence categories[] = { getString(R.string.dialog_filter_restaurants), getString(R.string.dialog_filter_vouchers), getString(R.string.dialog_filter_local_tips) };

				/* Set filter to show current filter settings */
				boolean[] categoryFilters = { filters.showRestaurants, filters.showVouchers, filters.showLocalTips };

				// The dialog edits a copy, so Cancel leaves filters unchanged. Only
				// FilterApplyListener receives the edited copy.
				final MapFilterSettings tempSettings = new MapFilterSettings(filters);

				filter_dialog.setMultiChoiceItems(categories, categoryFilters, new FilterChoiceListener(this, tempSettings));

				/* Set the positive button. Apply chosen settings for filters */
				filter_dialog.setPositiveButton(R.string.btn_dialog_ok, new FilterApplyListener(this, tempSettings));

				/* Set the negative button */
				filter_dialog.setNegativeButton(R.string.btn_dialog_cancel, null);

				filter_dialog.setTitle(R.string.dialog_filter_title);
				filter_dialog.show();

				break;
			}
			default:
				handled = false;
		}

		return handled;

	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The map view is created first. mapData is then built for the session's destination, and
		// onResume() and loadMap() read it without a null check.
		final View view = super.onCreateView(inflater, container, savedInstanceState);

		/* Create the map data for the current destination */
		mapData = new MapData(getArguments(), getAppState().settings.destination.getId());

		return view;
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		/* Change the title of the actual MapFragment */
		setTitle(R.string.map_title);

		final Uri.Builder uriBuilder = getTracker().buildPath(getAppState().settings.destination.getName());
		// The order matters. A map with a positive poiId is tracked as that point even if a hotel
		// is also set, and pickup-point maps track no page.
		if (mapData.poiId > 0)
		{
			hideVoucherButton();
			// Single location shown
			uriBuilder.appendEncodedPath("single-location-map");
			uriBuilder.appendPath(new ExperienceRow(getActivity(), mapData.poiId).name);
			trackView(uriBuilder);
		}
		else if (mapData.hotel != null)
		{
			hideVoucherButton();
			// Single hotel shown
			uriBuilder.appendEncodedPath("single-location-map");
			uriBuilder.appendPath(mapData.hotel.getName());
			trackView(uriBuilder);
		}
		else if (mapData.isPickupPointsInstance())
		{
			hideVoucherButton();
		}
		else
		{
			uriBuilder.appendEncodedPath("map");
			trackView(uriBuilder);
		}
	}

	@Override
	public final void onPause()
	{
		super.onPause();
	}

	/**
	 * Add the selected content to the map see {@link #loadMap()} for
	 * information about what data is loaded for each different map version
	 * created.
	 */
	final void addSingleLocationMarkers()
	{
		GoogleMap map = this.map;
		if (map != null)
		{
			// For this to work perfectly we need to clear all old content
			map.clear();
			// Cleared together with the map content so their keys match only the markers added
			// below.
			this.markerEntries.clear();
			this.markerHotels.clear();

			// Used variable
			Marker m;
			ClusterItem poi;

			List<Cluster> entries = clusterEntries(mapData.pickupPoints);

			// Single to add points of interest
			for (Cluster entry : entries)
			{
				poi = entry.getRepresentative();

				m = map.addMarker(MarkerFactory.createClusterMarkerOptions(getActivity(), poi));
				this.markerEntries.put(m, poi);
				StringBuilder sb = new StringBuilder();

				sb.append("Added marker: ").append(poi.getTitle()).append(" ").append(poi.getPositionType());
			}

			final Hotel hotel = mapData.hotel;
			if (hotel != null)
			{
				m = map.addMarker(MarkerFactory.createMarkerOptions(hotel));
				markerHotels.put(m, hotel);
			}
		}
	}

	final void addFilteredMarkers()
	{
		GoogleMap map = this.map;

		if (map != null)
		{
			// Hotel instances keep their markers untouched but still get the tile overlay below.
			if (!mapData.isHotelInstance())
			{
				// For this to work perfectly we need to clear all old content
				map.clear();

				poiMarkers.clear();

				final ArrayList<Cluster> restaurants = clusterEntries(mapData.restaurants);
				final ArrayList<Cluster> vouchers = clusterEntries(mapData.vouchers);
				final ArrayList<Cluster> localTips = clusterEntries(mapData.localTips);

				// Used variable
				Marker m;
				ClusterItem poi;

				// Add the filtered points of interest
				if (filters.showRestaurants)
				{
					for (Cluster entry : restaurants)
					{
						poi = entry.getRepresentative();

						m = map.addMarker(MarkerFactory.createClusterMarkerOptions(getActivity(), poi));
						poiMarkers.put(m, poi);
						StringBuilder sb = new StringBuilder();

						sb.append("Added marker: ").append(poi.getTitle()).append(" ").append(poi.getPositionType());
					}
				}

				if (filters.showVouchers)
				{
					for (Cluster entry : vouchers)
					{
						poi = entry.getRepresentative();
						m = map.addMarker(MarkerFactory.createClusterMarkerOptions(getActivity(), poi));
						poiMarkers.put(m, poi);
						StringBuilder sb = new StringBuilder();

						sb.append("Added marker: ").append(poi.getTitle()).append(" ").append(poi.getPositionType());
					}
				}

				if (filters.showLocalTips)
				{
					for (Cluster entry : localTips)
					{
						poi = entry.getRepresentative();
						m = map.addMarker(MarkerFactory.createClusterMarkerOptions(getActivity(), poi));
						poiMarkers.put(m, poi);
						StringBuilder sb = new StringBuilder();
						sb.append("Added marker: ").append(poi.getTitle()).append(" ").append(poi.getPositionType());
					}
				}

				// Add the hotel pointer
				if (getAppState().settings.hotel != null)
				{
					// markerHotels is cleared only when the session has a hotel to re-add.
					markerHotels.clear();

					Marker marker = map.addMarker(MarkerFactory.createMarkerOptions(getAppState().settings.hotel));
					markerHotels.put(marker, getAppState().settings.hotel);
				}

				if (!cameraFitted)
				{
					cameraFitted = true;

					// The size counts restaurant clusters, not items, and ignores the filter. With
					// exactly one cluster the camera centres on it, otherwise on the destination.
					if (restaurants.size() == 1)
					{
						poi = restaurants.get(0).getRepresentative();
						double latitude = poi.getLat();
						double longitude = poi.getLon();

						LatLng lfit = new LatLng(latitude, longitude);

						map.moveCamera(CameraUpdateFactory.newLatLng(lfit));

					}
					else
					{
						map.moveCamera(CameraFactory.forDestination(getAppState().settings.destination));
					}
				}

			}
			addTileOverlay(map);		}
	}

	/**
	 * Greedy and order dependent. Each entry joins the first cluster whose representative is under
	 * 100 scaled units away, else it starts a new cluster. Needs map to be non-null.
	 */
	private ArrayList<Cluster> clusterEntries(List<ClusterItem> entries)
	{
		ArrayList<Cluster> clusters = new ArrayList<Cluster>();

		Cluster nearest;

		LatLng topLeft = map.getProjection().getVisibleRegion().latLngBounds.northeast;
		LatLng bottomRight = map.getProjection().getVisibleRegion().latLngBounds.southwest;

		Point topLeft2 = map.getProjection().toScreenLocation(topLeft);
		Point bottomRight2 = map.getProjection().toScreenLocation(bottomRight);

		// Converts degrees to screen units. For example, 1080 pixels over a 0.05 degree span gives
		// 21600 per degree, so the threshold of 100 is about 0.0046 degrees.
		double scalingX = topLeft2.x / Math.abs(topLeft.longitude - bottomRight.longitude);
		double scalingY = bottomRight2.y / Math.abs(topLeft.latitude - bottomRight.latitude);

		for (ClusterItem entry : entries)
		{
			nearest = null;

			for (Cluster cluster : clusters)
			{
				double x = Math.abs(cluster.representative.getLon() * scalingX - entry.getLon() * scalingX);
				double y = Math.abs(cluster.representative.getLat() * scalingY - entry.getLat() * scalingY);

				double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
				// At a stored zoom of 19 or more nothing merges, and every entry gets its own
				// cluster. lastZoom starts at -1, so clustering is on until a zoom is stored.
				if (distance < 100 && lastZoom < 19)
				{
					cluster.items.add(entry);
					cluster.representative.setItemCount(cluster.items.size());
					cluster.recalculateRepresentativePosition();

					nearest = cluster;

					break;
				}
			}

			if (nearest == null)
			{
				nearest = new Cluster(getActivity(), entry);
				clusters.add(nearest);
			}
		}

		return clusters;
	}

	private void addTileOverlay(GoogleMap map)
	{
		final String url = getAppState().settings.destination.getOfflineMapUrl();

		// The provider is built once, and only if the offline map for this URL is stored. Later
		// calls reuse it but still add the overlay again.
		if (tileOverlay == null)
		{
			if (OfflineMapStore.isStored(getActivity(), url))
			{
				tileOverlay = new OfflineTileProvider(OfflineMapStore.load(getActivity(), url));
			}
		}

		if (tileOverlay != null)
		{
			TileOverlayOptions options = new TileOverlayOptions();
			options.tileProvider = tileOverlay;
			options.tileProviderDelegate = options.tileProvider == null ? null : new TileProviderDelegate(options, tileOverlay);
			map.addTileOverlay(options);
		}
	}

	@Override
	protected final void loadMap()
	{
		GoogleMap map = this.map;

		if (map != null)
		{
			/* Setup camera positioner */
			CameraListener positioner = new CameraListener(this, map);
			// Listeners are registered on every loadMap() call, each bound to this fragment and
			// map.
			try
			{
				map.delegate.a(new com.google.android.gms.maps.g(map, positioner));
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}

			/* Setup marker click action */
			MarkerListener listener = new MarkerListener(this, map);
			try
			{
				map.delegate.a(new com.google.android.gms.maps.f(map, listener));
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}

			ClickListener click = new ClickListener(this);
			try
			{
				map.delegate.a(new com.google.android.gms.maps.d_2(map, click));
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}

			// Branch order: pickup points first, then the full map when no hotel is set, then the
			// single hotel. A set hotel with isHotelInstance() false runs no branch.
			if (mapData.isPickupPointsInstance())
			{
				// Load the pickup points and add them to the map
				mapData.loadPickupPoints();
				addSingleLocationMarkers();
			}
			else if (mapData.hotel == null)
			{
				// Load the points of interest and add the filtered ones to the map
				mapData.loadPointsOfInterest(getActivity());
				addFilteredMarkers();
			}
			else if (mapData.isHotelInstance())
			{
				final Hotel hotel = mapData.hotel;

				if (map != null)
				{
					map.clear();
					markerHotels.clear();
					Marker m = map.addMarker(MarkerFactory.createMarkerOptions(hotel));
					markerHotels.put(m, hotel);
				}

				if (!cameraFitted)
				{
					cameraFitted = true;
					// As in addFilteredMarkers(), the camera is positioned only once per fragment
					// instance.
					map.moveCamera(CameraFactory.forHotel(mapData.hotel));
				}

				addTileOverlay(map);
			}
		}
	}

	/**
	 * Does nothing until mapData exists. A hotel instance takes the else branch, reloading points
	 * of interest while addFilteredMarkers() leaves its markers as they are.
	 */
	@Override
	protected final void refreshMarkers()
	{
		// Check that we have information
		if (mapData != null)
		{
			if (mapData.isPickupPointsInstance())
			{
				mapData.loadPickupPoints();
				addSingleLocationMarkers();
			}
			else
			{
				mapData.loadPointsOfInterest(getActivity());
				addFilteredMarkers();
			}
		}
	}
}
