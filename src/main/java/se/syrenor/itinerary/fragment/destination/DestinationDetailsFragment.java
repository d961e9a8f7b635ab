/*
 * Shows a destination's facts as a list of label and value rows under a fixed header. onCreateView
 * reads the destination from the arguments or from saved state and sets up the list. onResume
 * first shows any details cached in the shared app state, then always asks the service for fresh
 * details, with this fragment as the callback. success stores the reply in the app state and
 * rebuilds the rows, while failure only logs. buildRows turns the non-empty fields of a Details
 * object into rows and hands them to the DetailsAdapter.
 */
package se.syrenor.itinerary.fragment.destination;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.destination.Details;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.release.R;
import se.syrenor.network.retrofit.callback.CallbackWrapper;

/**
 * A host for destination detail information.
 */
public final class DestinationDetailsFragment extends BaseFragment implements Callback {

    /**
     * Read from the arguments in onCreateView and replaced by saved state when there is some; its
     * id keys the details request in onResume.
     */
    private Destination destination;

    /**
     * The last details received or cached; saved with the instance state so it survives
     * recreation.
     */
    private Details details;

    private DetailsAdapter adapter;

    /**
     * Reused by every buildRows call; setRows copies its items into the adapter's own list, so
     * clearing it later doesn't change the rows on screen.
     */
    private ArrayList<NameValuePair> rows = new ArrayList<NameValuePair>();

    @Override
    public void success(Object data, Response response) {

        // The reply is wrapped in the app's own Response type, and its payload is the Details
        // object.
        se.syrenor.dto.Response apiResponse = (se.syrenor.dto.Response) data;
        // A reply that arrives after the fragment has left its activity is dropped, because
        // buildRows calls getString, which needs the fragment attached.
        if (!isAdded()) {
            return;
        }

        details = (Details) apiResponse.getData();

        // Caching the details in the shared app state lets onResume show these rows at once next
        // time, before the request returns.
        getAppState().destinationDetails = details;

        adapter.setRows(buildRows(details));

    }

    /**
     * Creates a new instance of this fragment, letting the subfragment know which destination it is
     * meant to associate itself with.
     * 
     * @param destination
     *            the destination to use; non-null
     * @return a new instance of this class with the provided destination
     */
    public static DestinationDetailsFragment newInstance(Destination destination) {
        // The destination travels in the arguments bundle under "DESTINATION", so the framework
        // restores it when it recreates the fragment.
        final DestinationDetailsFragment f = new DestinationDetailsFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("DESTINATION", destination);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_destination_details, null);
        final ListView listView = (ListView) view.findViewById(R.id.listview);

        Bundle bundle = getArguments();
        // A fragment built without newInstance has no arguments and fails here at once.
        if (bundle == null) throw new IllegalArgumentException(
                "Can't get information without a destination id. Now crashing...");

        destination = bundle.getParcelable("DESTINATION");

        // Saved state takes precedence over the arguments for the destination and also brings back
        // the details.
        if (savedInstanceState != null) {
            destination = (Destination) savedInstanceState.get("DESTINATION");
            details = (Details) savedInstanceState.get("DETAILS");
        }

        adapter = new DetailsAdapter();

        listView.setEmptyView(view.findViewById(android.R.id.empty));

        // Header above the detail rows
        View headerView = View.inflate(getActivity(), R.layout.list_header, null);
        TextView headerText = ((TextView) headerView.findViewById(R.id.text));
        headerText.setText(R.string.destination_info_list_title);
        // Passing false makes the header unselectable, so taps on it aren't treated as item
        // clicks.
        listView.addHeaderView(headerView, null, false);

        // A second list_header with empty text closes the list as a footer.
        View footerView = View.inflate(getActivity(), R.layout.list_header, null);
        TextView footerText = ((TextView) footerView.findViewById(R.id.text));
        footerText.setText("");
        listView.addFooterView(footerView, null, false);

        listView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.destination_info_title);

        TripModel model = getAppState();

        // The app-state value replaces any details restored in onCreateView, even when it is null;
        // only a non-null value is shown right away.
        details = model.destinationDetails;
        if (details != null) {

            adapter.setRows(buildRows(details));
        }

        // The request runs on every resume, even when cached details were already shown; success
        // later replaces the rows with the reply.
        getService().getDestinationDetails(String.valueOf(destination.getId()),
                new CallbackWrapper<>(this));

        // The tracked path starts from the destination chosen in the app settings rather than this
        // fragment's destination, and ends with "destination-info".
        Uri.Builder uriBuilder = getTracker().buildPath(model.settings.destination.getName());
        uriBuilder.appendEncodedPath("destination-info");

        trackView(uriBuilder);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DESTINATION", destination);
        outState.putParcelable("DETAILS", details);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Adds one row per non-empty field, in a fixed order, each labelled from a string resource;
     * null or empty fields are skipped. For example, details with only currency and language set
     * give two rows, currency first and then language. Returns the shared rows list.
     */
    private List<NameValuePair> buildRows(Details details) {
        rows.clear();

        if (!TextUtils.isEmpty(details.population))
            rows.add(new DetailRow(getString(R.string.detail_population), details.population));

        if (!TextUtils.isEmpty(details.healthVacination))
            rows.add(new DetailRow(getString(R.string.detail_vaccination),
                    details.healthVacination));
        if (!TextUtils.isEmpty(details.currency))
            rows.add(new DetailRow(getString(R.string.detail_currency), details.currency));
        if (!TextUtils.isEmpty(details.flyingTime))
            rows.add(new DetailRow(getString(R.string.detail_flight_time), details.flyingTime));
        if (!TextUtils.isEmpty(details.language))
            rows.add(new DetailRow(getString(R.string.detail_language), details.language));
        if (!TextUtils.isEmpty(details.passportAndVisa))
            rows.add(new DetailRow(getString(R.string.detail_passport), details.passportAndVisa));
        if (!TextUtils.isEmpty(details.religion))
            rows.add(new DetailRow(getString(R.string.detail_religion), details.religion));
        if (!TextUtils.isEmpty(details.timeDifference))
            rows.add(new DetailRow(getString(R.string.detail_time_difference),
                    details.timeDifference));
        if (!TextUtils.isEmpty(details.tipping))
            rows.add(new DetailRow(getString(R.string.detail_tipping), details.tipping));
        if (!TextUtils.isEmpty(details.voltageAndElectricity))
            rows.add(new DetailRow(getString(R.string.detail_electricity),
                    details.voltageAndElectricity));
        if (!TextUtils.isEmpty(details.transfer))
            rows.add(new DetailRow(getString(R.string.detail_transfer), details.transfer));

        return rows;
    }

    @Override
    public void failure(RetrofitError error) {
        if (!isAdded()) {
            return;
        }

        // Failures are only logged, so any rows already shown from the cache stay on screen.
        Log.e("Apollo", "RetrofitError: " + error.getMessage());

    }
}
