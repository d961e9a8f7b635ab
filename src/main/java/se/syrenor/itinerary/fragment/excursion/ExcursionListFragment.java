package se.syrenor.itinerary.fragment.excursion;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.bi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.provider.ActivityCursorLoader;

/**
 * Lists the excursions of one destination, fed from a cursor loader.
 */
public final class ExcursionListFragment extends BaseFragment implements bi{
    
    private ExcursionListListener listener;   
    
    private ListView listView;
    private ExcursionListAdapter adapter;

    Destination destination;
    
    /**
     * The key "DESTINATION" must match the one read back when the view is created.
     */
    public static ExcursionListFragment newInstance(Destination destination) {
        ExcursionListFragment f = new ExcursionListFragment();
        Bundle args = new Bundle();
        args.putParcelable("DESTINATION", destination);
        f.e(args);
        return f;
    }
    
    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Loader id 0. a_ ignores the id and always builds the excursion loader.
        this.m().a(0, this);
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        // The hosting activity must implement the IExcursionList interface
        try {
            this.listener = (ExcursionListListener) activity;
            
        } catch (ClassCastException e) {
            // Fails at attach time when the host activity does not implement
            // ExcursionListListener.
            throw new ClassCastException(activity.toString() + " must implement IExcursionList");
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View excursionListView = inflater.inflate(R.layout.fragment_excursion_list, null);
        
        // a_ dereferences destination, which is assigned only here, from the DESTINATION argument.
        this.destination = r.getParcelable("DESTINATION");
        
        this.listView = (ListView) excursionListView.findViewById(R.id.listView);
        this.adapter = new ExcursionListAdapter(g());
        
        View emptyView = excursionListView.findViewById(android.R.id.empty);
        // The ListView shows emptyView while the adapter has no rows, including before the first
        // cursor arrives.
        this.listView.setEmptyView(emptyView);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new ExcursionItemClickListener(this));


        return excursionListView;
    }    

    @Override
    public void s() {
        super.s();

        setTitle(R.string.title_excursions);
        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("excursions");
        trackView(builder);
    }

    @Override
    public void t() {
        super.t();
    }
    
    @Override
    public void a() {
        super.a();
        listener = null;
    }


    /**
     * Creates a loader that loads the excursions for the current destination.
     * 
     * @param id the loader id
     * @return a cursor loader for the excursions at the current destination
     */

    @Override
    public android.support.v4.a.i<Cursor> a_(int id) {
        return ActivityCursorLoader.create(
                g(),
                this.destination.getId());
    }

    @Override
    public void a(android.support.v4.a.i loader, Object data) {
        Cursor cursor = (Cursor) data;
        // swapCursor replaces the adapter's cursor without closing the previous one.
        this.adapter.swapCursor(cursor);
    }

    @Override
    public void b() {
        // Swapping in null drops the adapter's reference to the cursor, so the list falls back to
        // the empty view.
        this.adapter.swapCursor(null);
    }

}
