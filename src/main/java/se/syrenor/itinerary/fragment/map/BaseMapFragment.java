package se.syrenor.itinerary.fragment.map;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.internal.as;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.a.bm;
import com.google.android.gms.maps.a.z;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.observer.VoucherObserver;

/*
 * The base map fragment, hosting the map view and its lifecycle.
 */
public abstract class BaseMapFragment extends BaseFragment
{
	/**
	 * Assigned in onAttach(Activity) and set back to null in onDetach(), so it is null outside that span.
	 */
	MapCallbacks listener;

	/**
	 * The map view showing the google map.
	 */
	private MapView mapView;

	private View voucherListButton;

	/**
	 * The map used to draw the google map basemap
	 */
	GoogleMap map;

	/*
	 * The last know location of the user
	 */
	Location location;

	/**
	 * The host activity must implement MapCallbacks. The cast is of getActivity(), and a failed cast is
	 * rethrown with the activity's name in the message.
	 */
	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);

		try
		{
			listener = (MapCallbacks) getActivity();
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement MapCallbacks");
		}
	}

	private Handler handler = new Handler();

	/**
	 * One final instance is both handed to the observer and removed from the handler in onPause(). A new
	 * instance there would leave queued refreshes in place.
	 */
	private final RefreshMarkersTask contentObserverHandler = new RefreshMarkersTask(this);

    /**
     * Posts through handler, so voucher changes reach RefreshMarkersTask on the thread that
     * created this fragment.
     */
    private final ContentObserver contentObserver = new VoucherObserver(handler, contentObserverHandler);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		/* Inflate the layout for this fragment */
		final View view = inflater.inflate(R.layout.fragment_map, container, false);

		/*
		 * Setup the MapView
		 */
		mapView = (MapView) view.findViewById(R.id.mapView);
		com.google.android.gms.a.b_2 lifecycle = mapView.a;
		lifecycle.a(savedInstanceState, new com.google.android.gms.a.d_2(lifecycle, savedInstanceState));

		/* Show a message and an optional action button when the map could not be created */
		if (mapView.a.a == null)
		{
			com.google.android.gms.maps.n mapLifecycle = mapView.a;
			Context context = mapView.getContext();
			// The status code picks both the message text and the optional button text below.
			int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
			String message = GooglePlayServicesUtil.b(context, status, -1);
			String buttonText = GooglePlayServicesUtil.b(context, status);

			LinearLayout layout = new LinearLayout(mapView.getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mapView.addView(layout);

			TextView messageView = new TextView(mapView.getContext());
			messageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			messageView.setText(message);
			layout.addView(messageView);

			// A button is added only when the status has a button text. Otherwise just the message
			// is shown.
			if (buttonText != null)
			{
				Button button = new Button(context);
				button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				button.setText(buttonText);
				layout.addView(button);
				button.setOnClickListener(new com.google.android.gms.a.e(mapLifecycle, context, status));
			}
		}

		/*
		 * Setup map button click
		 */
		View listButton = view.findViewById(R.id.MyPositionButton);
		// Both listeners keep a reference to this fragment for as long as the views exist.
		listButton.setOnClickListener(new MyPositionButtonListener(this));

		/*
		 * Setup voucher button click
		 */
		voucherListButton = view.findViewById(R.id.VoucherListButton);
		voucherListButton.setOnClickListener(new VoucherButtonListener(this));

		return view;
	}

	/**
	 * Hide the vouhcer list button. This is used in case when not to show the
	 * button.
	 */
	protected final void hideVoucherButton()
	{
		// Valid only after a(LayoutInflater, ViewGroup, Bundle) has set voucherListButton. Before
		// that this throws NullPointerException.
		voucherListButton.setVisibility(View.GONE);
	}

	/**
	 * loadMap() runs only when initMap() returned true, so subclasses can rely on map having been
	 * set up.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		/* Start the map. */
		com.google.android.gms.a.b_2 lifecycle = mapView.a;
		lifecycle.a(null, new com.google.android.gms.a.f(lifecycle));

		if (initMap())
		{
			loadMap();
		}

		final ContentResolver resolver = getActivity().getContentResolver();
		// With notifyForDescendants true, changes under child URIs of EventsContract.CONTENT_URI
		// also trigger a refresh. Each registration here is matched by the unregister in onPause().
		resolver.registerContentObserver(EventsContract.CONTENT_URI, true, contentObserver);
	}

	@Override
	public void onPause()
	{
		super.onPause();

		com.google.android.gms.a.b_2 lifecycle = mapView.a;
		if (lifecycle.a != null)
		{
			lifecycle.a.b();
		}
		else
		{
			lifecycle.a(3);
		}

		final ContentResolver resolver = getActivity().getContentResolver();
		resolver.unregisterContentObserver(contentObserver);
		// Drops refreshes already queued, so none runs after onPause() has unregistered the observer.
		handler.removeCallbacks(contentObserverHandler);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		com.google.android.gms.a.b_2 lifecycle = mapView.a;
		if (lifecycle.a != null)
		{
			lifecycle.a.b(outState);
		}
		else if (lifecycle.b != null)
		{
			// Without a live delegate, the earlier saved state is copied through, so it is not
			// lost on a second save.
			outState.putAll(lifecycle.b);
		}
	}

	@Override
	public final void onDetach()
	{
		super.onDetach();

		listener = null;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();

		com.google.android.gms.a.b_2 lifecycle = mapView.a;
		if (lifecycle.a != null)
		{
			lifecycle.a.c();
		}
		else
		{
			lifecycle.a(1);
		}
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();

		com.google.android.gms.a.b_2 lifecycle = mapView.a;
		if (lifecycle.a != null)
		{
			lifecycle.a.d();
		}
	}

	/**
	 * Returns false only when com.google.android.gms.common.e is caught. A RemoteException from
	 * any step is rethrown wrapped in model.n. The two static factories are set only while null,
	 * so later calls keep the first ones.
	 */
	private boolean initMap()
	{
		boolean mapLoaded = true;

		try
		{
			as.a(getActivity());

			z mapsInitializer = bm.a(getActivity());

			try
			{
				com.google.android.gms.maps.a.a_2 apiMetadata = mapsInitializer.a();

				if (CameraUpdateFactory.delegate == null)
				{
					/* Get the map factory from the wrapper object */
					CameraUpdateFactory.delegate = as.a(apiMetadata);
				}

				com.google.android.gms.maps.model.a.d_2 descriptorMetadata = mapsInitializer.b();

				if (com.google.android.gms.maps.model.b_2.a == null)
				{
					/* Get the bitmap factory from the wrapper object */
					com.google.android.gms.maps.model.b_2.a = as.a(descriptorMetadata);
				}
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}

			/* Initialize the map */
			map = mapView.getMap();

			try
			{
				map.delegate.c(true);
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}

			com.google.android.gms.maps.UiSettings uiSettings = map.getUiSettings();
			try
			{
				uiSettings.delegate.c(false);
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}

			uiSettings = map.getUiSettings();
			try
			{
				uiSettings.delegate.a(false);
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}

			uiSettings = map.getUiSettings();
			try
			{
				uiSettings.delegate.e(true);
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}

			/* Set the map type */
			try
			{
				map.delegate.a(1);
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}

			MyLocationChangeListener callback = new MyLocationChangeListener(this);
			try
			{
				map.delegate.a(new com.google.android.gms.maps.e(map, callback));
			}
			catch (RemoteException e)
			{
				throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
			}
		}
		catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e)
		{
			e.printStackTrace();
			mapLoaded = false;
		}

		return mapLoaded;
	}

	/**
	 * Load the content of the google map and hide or show the appropriate
	 * views. This method is used to load the map content for different content
	 * view, and show the map send to this fragment.
	 */
	protected abstract void loadMap();

	/**
	 * Refresh all the visible markers. Re-adding and refreshing all content.
	 */
	protected abstract void refreshMarkers();
}
