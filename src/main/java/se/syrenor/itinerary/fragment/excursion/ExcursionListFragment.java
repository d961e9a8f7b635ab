/*
 * Lists the excursions for the Destination passed in the arguments. onAttach checks that the host
 * implements ExcursionListListener. onCreateView reads the destination, creates the adapter and
 * wires item clicks to ExcursionItemClickListener. onActivityCreated starts the loader, whose
 * onCreateLoader needs that destination. onLoadFinished swaps the loaded cursor into the adapter,
 * and onLoaderReset clears it.
 */
package se.syrenor.itinerary.fragment.excursion;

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

public final class ExcursionListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks{
    
    /**
     * Set to the host activity in onAttach and cleared in onDetach.
     */
    private ExcursionListListener listener;   
    
    private ListView listView;
    private ExcursionListAdapter adapter;

    /**
     * Package-visible; it stays null until onCreateView reads it from the arguments.
     */
    Destination destination;
    
    /**
     * The destination is stored as a Parcelable argument under DESTINATION, which onCreateView
     * reads back.
     */
    public static ExcursionListFragment newInstance(Destination destination) {
        ExcursionListFragment f = new ExcursionListFragment();
        Bundle args = new Bundle();
        args.putParcelable("DESTINATION", destination);
        f.setArguments(args);
        return f;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0. onCreateLoader ignores the id and always builds the excursion loader.
        this.getLoaderManager().initLoader(0, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement the IExcursionList interface
        try {
            this.listener = (ExcursionListListener) activity;
            
        } catch (ClassCastException e) {
            // Fails at attach time and names the host through its toString.
            throw new ClassCastException(activity.toString() + " must implement IExcursionList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // With a null root, the layout params declared on the layout's root element are not
        // applied.
        View excursionListView = inflater.inflate(R.layout.fragment_excursion_list, null);
        
        // onCreateLoader dereferences destination, which is assigned only here, from the DESTINATION argument.
        this.destination = getArguments().getParcelable("DESTINATION");
        
        this.listView = (ListView) excursionListView.findViewById(R.id.listView);
        this.adapter = new ExcursionListAdapter(getActivity());
        
        View emptyView = excursionListView.findViewById(android.R.id.empty);
        // The empty view shows whenever the adapter has no rows, including before the first load
        // finishes.
        this.listView.setEmptyView(emptyView);
        this.listView.setAdapter(adapter);
        // The click listener gets the fragment itself, so it can use the fragment's
        // package-visible fields.
        this.listView.setOnItemClickListener(new ExcursionItemClickListener(this));


        return excursionListView;
    }    

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.title_excursions);
        // The tracking path uses the destination in the app state settings, not the destination
        // from the arguments.
        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("excursions");
        trackView(builder);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    /**
     * Creates a loader that loads the excursions for the current destination.
     * 
     * @param id the loader id
     * @return a cursor loader for the excursions at the current destination
     */

    @Override
    public Loader<Cursor> onCreateLoader(int id) {
        // The loader is scoped to the destination's id, so onCreateView must have assigned
        // destination first.
        return ActivityCursorLoader.create(
                getActivity(),
                this.destination.getId());
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // swapCursor, unlike changeCursor, does not close the previous cursor.
        this.adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset() {
        // Swapping in null empties the list, shows the empty view and drops the adapter's
        // reference to the old cursor.
        this.adapter.swapCursor(null);
    }

}
