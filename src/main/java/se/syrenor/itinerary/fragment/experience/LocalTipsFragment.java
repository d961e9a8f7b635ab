/*
 * Lists the local tips of one destination. newInstance stores the Destination as a parcelable
 * argument, and onCreateView reads it and wires a ListView to an ExperienceListAdapter.
 * onActivityCreated then starts loader 1007; the cursor from the loader built in onCreateLoader is
 * swapped into the adapter by onLoadFinished. Row clicks go to a LocalTipClickListener given this
 * fragment. The adapter and destination must exist before the loader callbacks use them, which the
 * lifecycle order of onCreateView before onActivityCreated provides.
 */
package se.syrenor.itinerary.fragment.experience;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.provider.ActivityCursorLoader;

public final class LocalTipsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

    private ExperienceListAdapter adapter;
    private Destination destination;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // For loader 1007 the data is a Cursor, so the cast holds. swapCursor replaces the
        // adapter's cursor and refreshes the list.
        adapter.swapCursor(cursor);
    }

    public static LocalTipsFragment newInstance(Destination destination) {
        LocalTipsFragment fragment = new LocalTipsFragment();
        Bundle args = new Bundle();
        args.putParcelable("DESTINATION", destination);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 1007 must match the id checked in onCreateLoader, or no loader is created.
        getLoaderManager().initLoader(1007, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_tips, null);

        ListView listView = (ListView) fragmentView.findViewById(R.id.listView);
        // The empty view shows while the adapter has no rows, including before the first load
        // finishes.
        listView.setEmptyView(fragmentView.findViewById(android.R.id.empty));
        // onCreateLoader reads destination.getId(), so destination must be set here before loader 1007 is
        // created.
        destination = (Destination) getArguments().getParcelable("DESTINATION");
        adapter = new ExperienceListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LocalTipClickListener(this));

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(getString(R.string.local_tips_title));

        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("local-tips");
        trackView(builder);
    }

    @Override
    public void onLoaderReset() {}

    @Override
    public Loader<Cursor> onCreateLoader(int id) {
        if (id == 1007) {
            return ActivityCursorLoader.createLocalTipsLoader(getActivity(), destination.getId());
        }
        // Any other id yields no loader.
        return null;
    }

}
