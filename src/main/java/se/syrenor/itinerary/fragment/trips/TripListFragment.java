/*
 * Shows the saved trips. A CursorLoader queries TripsContract.CONTENT_URI and its cursor is handed
 * to SavedTripsAdapter, then dropped again on reset. Row taps go to TripClickListener, long
 * presses open the multi-select delete mode of TripMultiChoiceListener, and the create button goes
 * to NewTripClickListener. These helpers read this fragment's callbacks, listView and
 * createTripButton fields. The host activity must implement TripListCallbacks, held in callbacks
 * between attach and detach. onLoadFinished uses adapter, which exists only after onCreateView.
 */
package se.syrenor.itinerary.fragment.trips;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.TripsContract;

public final class TripListFragment extends BaseFragment
    implements LoaderManager.LoaderCallbacks
{
    TripListCallbacks callbacks;
    private SavedTripsAdapter adapter;
    View createTripButton;
    ListView listView;

    public void onLoadFinished(Loader loader, Object data)
    {
        Cursor cursor = (Cursor)data;
        // swapCursor does not close the previous cursor, which fits the loader owning and closing
        // its cursors.
        adapter.swapCursor(cursor);
    }

    public void onLoaderReset()
    {
        // Detaches the cursor so the adapter stops reading from it once the loader resets.
        adapter.swapCursor(null);
    }

    public static TripListFragment newInstance()
    {
        return new TripListFragment();
    }

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            callbacks = (TripListCallbacks)activity;
        }
        catch (ClassCastException classcastexception)
        {
            // The host's toString is included in the message to name the activity that lacks
            // TripListCallbacks.
            throw new ClassCastException((new StringBuilder()).append(activity.toString()).append(" must implement ITripList").toString());
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_triplist, null);
        listView = (ListView)view.findViewById(R.id.listView);
        adapter = new SavedTripsAdapter(getActivity());
        // A long press starts the action mode handled by TripMultiChoiceListener.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new TripMultiChoiceListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TripClickListener(this));
        // Kept as a field because TripMultiChoiceListener hides it and shows it again around the
        // action mode.
        createTripButton = view.findViewById(R.id.create_new_trip_button);
        createTripButton.setOnClickListener(new NewTripClickListener(this));
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0. onCreateLoader ignores the id and returns the same trips query for any value.
        getLoaderManager().initLoader(0, this);
    }

    public void onResume()
    {
        super.onResume();
        setTitle(R.string.title_my_trips);
        // Records a page view under the current destination's name followed by the path segment
        // my-holidays.
        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("my-holidays");
        trackView(builder);
    }

    public void onDetach()
    {
        super.onDetach();
        // Cleared so that nothing, such as NewTripClickListener, calls into a detached activity
        // through it.
        callbacks = null;
    }

    public Loader<Cursor> onCreateLoader(int id)
    {
        // No projection or filter is given. Rows are ordered by is_active descending, so the
        // active trip comes first.
        return new CursorLoader(getActivity(), TripsContract.CONTENT_URI, null, null, "is_active desc");
    }
}
