/*
 * Lists destinations under a search field, and fetches the full list from the service when it has
 * none. onCreateView takes the sub-destinations of the destination in the arguments, or the list
 * kept in saved state. onResume hands that list to the DestinationAdapter and requests one when it
 * is null or empty. success sorts the reply, fills the adapter, hides the progress bar and
 * reapplies the current query, while failure picks an error dialog with a retry listener. The
 * SearchView in the options menu reports each text change to onQueryTextChange, which filters the
 * adapter and toggles the empty-search view.
 */
package se.syrenor.itinerary.fragment.destination;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;

import javax.net.ssl.SSLException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.DestinationList;
import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.network.retrofit.callback.CallbackWrapper;
import se.syrenor.itinerary.utils.dialog.DialogUtils;

/**
 * A fragment that displays a list of destinations, to be used as a subfragment of some
 * {@code Activity}.
 * 
 * @see DestinationListHost
 */
public final class DestinationListFragment extends BaseFragment implements SearchView.OnQueryTextListener,
        Callback {
    /**
     * The attaching activity, set in onAttach and cleared in onDetach.
     */
    DestinationListHost host;

    private DestinationAdapter adapter = null;

    /**
     * Null until the arguments, saved state or a service reply supply a list; onResume fetches
     * when it is null or empty.
     */
    private ArrayList<Destination> destinations = null;

    private Destination destination;

    /**
     * Latest search text, kept so that success can reapply it to a list that arrives after the
     * user has typed.
     */
    private String query;

    private View emptyView;

    private View progressBar;

    @Override
    public void success(Object data, Response response) {
        final DestinationList destinationList = (DestinationList) data;

        // The cast needs the reply's list to be an ArrayList, or it throws ClassCastException. The
        // sorted list is kept in the field so it is saved with the instance state.
        destinations = (ArrayList<Destination>) destinationList.getDestinations();
        Collections.sort(destinations, new DestinationComparator(this));

        // Populate list & update empty view
        adapter.setDestinations(destinations);
        progressBar.setVisibility(View.GONE);
        // Reapplies the stored query to the new items and updates the empty-search view. A null
        // query, before any typing, passes TextUtils.isEmpty, so every item is shown.
        onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true consumes the submit; filtering has already happened as the text changed.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        query = text;

        // Before onCreateView creates the adapter, the text is only stored; success or a later
        // change applies it.
        if (isAdded() && adapter != null) {
            adapter.setQuery(query);
        }

        if (emptyView != null) {
            // With no adapter, or no matching item, the empty-search view shows; for example, a
            // query "xyz" that no name contains hides every row and shows it.
            final boolean visible = adapter == null || adapter.getCount() == 0;
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu would not run, and the SearchView would never be
        // connected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_hotel_list, menu);

        final MenuItem menuItem = menu.findItem(R.id.action_search);

        // The search item's action view must be a SearchView; its text changes drive
        // onQueryTextChange.
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An activity that doesn't implement DestinationListHost fails at attach time, with a
        // message that names the activity.
        try {
            host = (DestinationListHost) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IDestinationList");
        }
    }

    /**
     * Creates a new instance of this fragment, letting the subfragment know which destination it is
     * meant to associate itself with. It will try to find the destinations of this destination.
     * 
     * @param destination
     *            the destination to use; non-null
     * @return a new instance of this class with the provided destination
     */
    public static DestinationListFragment newInstance(Destination destination) {
        final DestinationListFragment f = new DestinationListFragment();
        final Bundle bundle = new Bundle();
        // Stored under "DESTINATION", the destination outlives recreation, and onCreateView shows
        // its sub-destinations.
        bundle.putParcelable("DESTINATION", destination);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Creates a new instance of this fragment.
     * 
     * @return a new instance of this class
     */
    public static DestinationListFragment newInstance() {
        // Without arguments no destination or list is set, so onResume fetches the full list.
        return new DestinationListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_destination_list, null);
        final ListView listView = (ListView) view.findViewById(R.id.listview);

        // Load previous arguments, if any
        Bundle bundle = getArguments();
        if (bundle != null) {
            destination = (Destination) bundle.getParcelable("DESTINATION");
            // A bundle here must hold a destination, and the cast needs its sub-destinations to be
            // an ArrayList.
            destinations = (ArrayList<Destination>) destination.getSubDestinations();
        } else {
            destination = null;
        }

        // Load state, if any, and override destinations
        if (savedInstanceState != null) {

            final ArrayList<Destination> destinations = savedInstanceState
                    .getParcelableArrayList("INSTANCE_DESTINATIONS");
            final Destination destination = savedInstanceState
                    .getParcelable("INSTANCE_DESTINATION");

            // Saved state replaces the list only when it actually holds one.
            if (destinations != null) this.destinations = destinations;
            // Don't override an existing destination with null
            if (destination != null) this.destination = destination;
        }

        emptyView = view.findViewById(R.id.empty_search_result);

        // Create list adapter
        adapter = new DestinationAdapter();
        progressBar = view.findViewById(R.id.progressBar);
        // The progress bar shows only while there is no list yet; success hides it.
        progressBar.setVisibility(destinations == null ? View.VISIBLE : View.GONE);
        listView.setEmptyView(view.findViewById(android.R.id.empty));
        listView.setAdapter(adapter);
        // Item clicks go to a DestinationClickListener that is given this fragment.
        listView.setOnItemClickListener(new DestinationClickListener(this));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values may be null; onCreateView reads them back.
        outState.putParcelableArrayList("INSTANCE_DESTINATIONS", destinations);
        outState.putParcelable("INSTANCE_DESTINATION", destination);
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.select_destination_title);

        Uri.Builder uriBuilder = getTracker().buildPath((String) null);
        uriBuilder.appendEncodedPath("destinations");
        // The destination name is appended, encoded, as one extra path segment.
        if (destination != null) uriBuilder.appendPath(destination.getName());

        trackView(uriBuilder);

        // setDestinations accepts null and then shows an empty list.
        adapter.setDestinations(destinations);
        if (destinations == null || destinations.size() == 0) {
            // The request is sent on each resume while the list is null or empty, and the reply
            // reaches success or failure.
            getService().getDestinations(new CallbackWrapper<>(this));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A reply that arrives after the user has left the list shows nothing.
        if (!isAdded()) {
            return;
        }

        // Every dialog below gets this same retry listener, built with this fragment.
        ErrorRetryListener errorRetryListener = new ErrorRetryListener(this);

        // When there is an HTTP response its status picks the message: 408 shows the
        // destination-failed text, 500 the internal-error text, and any other status, such as 404,
        // the generic network text.
        if (error.getResponse() != null) {
            switch (error.getResponse().getStatus()) {
                case 408:

                    DialogUtils.showMessageDialogWithCallback(getActivity(),
                            getString(R.string.error_network_title),
                            getString(R.string.dialog_destination_failed_message),
                            errorRetryListener);
                    break;

                case 500:
                    DialogUtils.showMessageDialogWithCallback(getActivity(),
                            getString(R.string.error_network_title),
                            getString(R.string.error_internal_error), errorRetryListener);
                    break;

                default:
                    DialogUtils.showMessageDialogWithCallback(getActivity(),
                            getString(R.string.error_network_title),
                            getString(R.string.error_network), errorRetryListener);
            }
        } else if (error.getCause() != null && error.getCause() instanceof SSLException) {

            // Without a response the cause decides, and an SSLException gets the SSL title and
            // text.
            DialogUtils.showMessageDialogWithCallback(getActivity(),
                    getString(R.string.error_ssl_title), getString(R.string.error_ssl),
                    errorRetryListener);
        } else if (error.getCause() != null && error.getCause() instanceof SocketTimeoutException) {

            // A socket timeout gets the generic network text.
            DialogUtils.showMessageDialogWithCallback(getActivity(),
                    getString(R.string.error_network_title), getString(R.string.error_network),
                    errorRetryListener);
        } else {
            // Any other failure, including one without a cause, gets the internal-error text.
            DialogUtils.showMessageDialogWithCallback(getActivity(),
                    getString(R.string.error_network_title),
                    getString(R.string.error_internal_error), errorRetryListener);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding on to an activity it has left.
        host = null;
    }
}
