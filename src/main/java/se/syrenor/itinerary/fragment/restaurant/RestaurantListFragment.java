/*
 * Lists the pois rows of type "restaurant" for the destination passed in its arguments, sorted by
 * name, through a loader feeding an ExperienceListAdapter. The loader is started in
 * onActivityCreated, after onCreateView has read the destination that onCreateLoader needs. Each
 * loaded cursor is swapped into the adapter, and a tap opens RestaurantActivity for the tapped
 * row's id.
 */
package se.syrenor.itinerary.fragment.restaurant;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.RestaurantActivity;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.fragment.experience.ExperienceListAdapter;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.EventsContract;

/**
 * The stored restaurants of one destination; a click opens the restaurant.
 */
public final class RestaurantListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

    /**
     * Id of this fragment's loader in its LoaderManager.
     */
    private static final int LOADER_RESTAURANTS = 1013;

    private ExperienceListAdapter adapter;
    private Destination destination;

    public static RestaurantListFragment newInstance(Destination destination) {
        RestaurantListFragment fragment = new RestaurantListFragment();
        Bundle args = new Bundle();
        args.putParcelable("DESTINATION", destination);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_restaurant_list, null);

        ListView listView = (ListView) fragmentView.findViewById(R.id.listView);
        // Shown in place of the list while the adapter has no rows.
        listView.setEmptyView(fragmentView.findViewById(android.R.id.empty));
        destination = (Destination) getArguments().getParcelable("DESTINATION");
        adapter = new ExperienceListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so destination is already set when onCreateLoader uses it.
        getLoaderManager().initLoader(LOADER_RESTAURANTS, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.title_restaurants);

        // The tracked path uses the destination in the app settings, not the one in this
        // fragment's arguments.
        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("restaurants");
        trackView(builder);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id) {
        return new CursorLoader(getActivity(), EventsContract.CONTENT_URI, "destination_id = ? AND type = ?",
                new String[] { String.valueOf(destination.getId()), "restaurant" }, "name asc");
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        adapter.swapCursor((Cursor) data);
    }

    @Override
    public void onLoaderReset() {
        // Empties the adapter so it no longer reads from the loader's cursor.
        adapter.swapCursor(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id is the row id the adapter reports for the tapped row, passed on as the restaurant's
        // id.
        startActivity(RestaurantActivity.createIdIntent(getActivity(), id));
    }
}
