/*
 * Shows the My Trip screen: a list header with the destination image, name and offline-map switch,
 * placed above the rows built by MyTripAdapter. The host activity must implement MyTripHost, whose
 * methods the item click listener calls to navigate. Each resume rebinds the adapter from app
 * state, starts an OfflineMapManager and requests weather and destination data. The weather reply
 * comes back through this class's Callback methods, which store the climate and rebind. onPause
 * stops and discards the map manager.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.climate.Climate;
import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.image.ImageType;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.network.offlinemap.OfflineMapManager;
import se.syrenor.network.offlinemap.OfflineMapStore;
import se.syrenor.network.retrofit.ApolloService;

public final class MyTripFragment extends BaseFragment implements Callback {
    /**
     * Set in onAttach and cleared in onDetach. MyTripItemClickListener reads it to navigate.
     */
    MyTripHost host;
    MyTripAdapter adapter;

    /**
     * Package-visible so OfflineMapListener can update the switch and progress bar when the map
     * state changes.
     */
    CheckBox offlineSwitch;
    ProgressBar switchProgress;
    OfflineMapManager offlineMap;

    private TextView titleView;

    public static MyTripFragment newInstance() {
        return new MyTripFragment();
    }

    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        try {
            this.host = (MyTripHost) host;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(host.toString() + " must implement IMyTrip");
        }
    }
    
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mytrip, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);

        TripModel model = getAppState();
        Activity context = getActivity();

        this.adapter = new MyTripAdapter(context, model, this.getTracker(), this.getFragmentManager());
        String destinationName = model.settings.getDestinationName();
        String destinationImageUrl = model.settings.destination.getTopImageUrl(ImageType.WIDE);

        View listHeader = View.inflate(context, R.layout.header_mytrip, null);

        ImageView topImage = (ImageView) listHeader.findViewById(R.id.image);
        View titleBar = listHeader.findViewById(R.id.titlebar);
        offlineSwitch = (CheckBox) listHeader.findViewById(R.id.offlineSwitch);
        titleView = (TextView) titleBar.findViewById(R.id.text);
        titleView.setText(destinationName);
        switchProgress = (ProgressBar) listHeader.findViewById(R.id.switchProgress);
        // Hidden without taking space until the offline map listener first reports a state.
        switchProgress.setVisibility(View.GONE);
        // The initial check reflects whether the map at this URL is already stored, before the
        // manager has reported anything.
        offlineSwitch.setChecked(OfflineMapStore.isStored(context, getAppState().settings.destination.getOfflineMapUrl()));
        offlineSwitch.setOnCheckedChangeListener(new OfflineMapToggleListener(this));

        ImageLoader.with(getActivity()).load(destinationImageUrl).placeholder(R.drawable.ic_pic_placeholder_big).centerCrop()
                .into(topImage);

        // Null data with false makes the header unselectable. A tap on its position yields a null
        // item, which the click listener ignores.
        listView.addHeaderView(listHeader, null, false);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyTripItemClickListener(this, model));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        this.setTitle(R.string.my_trip_title);

        // The trip may have been edited on another screen while this one was paused, so the rows
        // are rebuilt from the current app state.
        adapter.bindTrip(getAppState());

        if (titleView != null) {
            titleView.setText(getAppState().settings.getDestinationName());
        }

        // The manager is created here and dropped in onPause(), so setActive(true) here pairs with
        // setActive(false) there.
        if (offlineMap == null) {
            offlineMap = new OfflineMapManager(getActivity(), getAppState().settings.destination.getOfflineMapUrl(),
                    new OfflineMapListener(this), getAppState().offlineMapSource);
        }
        offlineMap.setActive(true);

        // Weather service request
        ApolloService service = getService();
        Destination destination = getAppState().settings.destination;
        // The reply arrives through success or failure below. The destination request uses its own
        // callback.
        service.getWeatherForPosition(destination.getLat(), destination.getLon(), this);

        getService().getDestination(Integer.toString(getAppState().settings.destination.getId()), new DestinationCallback(this));

    }

    
    @Override
    public void onPause() {
        super.onPause();

        // Relies on onResume() having created offlineMap first.
        offlineMap.setActive(false);
        offlineMap = null;
    }

	@Override
	public void success(Object response, Response arg1) {
		// Expects the reply to be an dto Response whose data is a Climate; any other type fails
		// the cast.
		se.syrenor.dto.Response apolloresponse = (se.syrenor.dto.Response) response;
		this.getAppState().climate = (Climate) apolloresponse.getData();
        // Rebinding adds the temperature section now that climate data exists.
        this.adapter.bindTrip(getAppState());
	}
	

	@Override
	public void failure(RetrofitError arg0) {
		// Only logs the error. The list keeps whatever climate data was stored before.
		Log.e("Apollo", "RetrofitError: " + arg0.getMessage());
		
	}
	

	@Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }
}
