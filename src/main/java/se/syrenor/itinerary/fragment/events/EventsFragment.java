package se.syrenor.itinerary.fragment.events;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import se.syrenor.view.storage.contract.EventsContract;

/**
 * Lists the events of the Destination passed to newInstance. Loader id 1001 is the only one it
 * creates or handles.
 */
public final class EventsFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks
{
        private Handler handler;
        private EventListAdapter adapter;
        private Destination destination;
        private EventsObserver observer;

        public EventsFragment()
        {
                // The Handler is bound to the thread that constructs the fragment, and the
                // observer posts through it.
                handler = new Handler();
                observer = new EventsObserver(this, handler);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data)
        {
                Cursor cursor = (Cursor) data;
                // Results for any other loader id are ignored. The loader owns the cursor and
                // closes it; it may deliver the same cursor again.
                if (loader.getId() == 1001)
                        adapter.loadEvents(cursor);
        }

        public void onLoaderReset()
        {
        }

        public static EventsFragment newInstance(Destination destination)
        {
                EventsFragment fragment = new EventsFragment();
                Bundle arguments = new Bundle();
                // The same key is read back when the view is built.
                arguments.putParcelable("DESTINATION", destination);
                fragment.setArguments(arguments);
                return fragment;
        }

        public void onActivityCreated(Bundle savedInstanceState)
        {
                super.onActivityCreated(savedInstanceState);
                // The id must match the 1001 checks in the load callback and in onCreateLoader.
                getLoaderManager().initLoader(1001, this);
        }

        public void onAttach(Activity activity)
        {
                super.onAttach(activity);
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
                View view = inflater.inflate(R.layout.fragment_event, null);
                ListView listView = (ListView)view.findViewById(R.id.listView);
                listView.setEmptyView(view.findViewById(android.R.id.empty));
                // destination is only assigned here. onCreateLoader calls destination.getId(), so the view
                // must be built before the loader is created.
                destination = (Destination)getArguments().getParcelable("DESTINATION");
                adapter = new EventListAdapter();
                listView.setAdapter(adapter);
                return view;
        }

        public void onResume()
        {
                super.onResume();
                setTitle(getString(R.string.title_events));
                // Registered with notifyForDescendants true, so changes to URIs below CONTENT_URI
                // also trigger the observer. This must stay paired with the unregister in onPause().
                getActivity().getContentResolver().registerContentObserver(EventsContract.CONTENT_URI,
                        true, observer);
                // The page URI uses the session's trip destination, not the destination argument
                // of this fragment.
                Uri.Builder path = getTracker().buildPath(getAppState().settings.destination.getName());
                path.appendEncodedPath("events");
                trackView(path);
        }

        public void onPause()
        {
                super.onPause();
                getActivity().getContentResolver().unregisterContentObserver(observer);
        }

        public void onDetach()
        {
                super.onDetach();
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id)
        {
                // Returns null for any id other than 1001.
                return id != 1001 ? null : ActivityCursorLoader.createEventsLoader(getActivity(), destination.getId());
        }
}
