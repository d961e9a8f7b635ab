package se.syrenor.itinerary.fragment.experience;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.a.i;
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
 * List of local tips for one destination, filled by the loader with id 1007.
 */
public final class LocalTipsFragment extends BaseFragment implements bi {

    private ExperienceListAdapter adapter;
    private Destination destination;

    @Override
    public void a(i loader, Object data) {
        Cursor cursor = (Cursor) data;
        new StringBuilder("onLoadFinished ").append(cursor.getCount()).append(" for loader: ").append(loader.n_2);
        // swapCursor returns the previous cursor without closing it.
        adapter.swapCursor(cursor);
    }

    public static LocalTipsFragment newInstance(Destination destination) {
        LocalTipsFragment fragment = new LocalTipsFragment();
        Bundle args = new Bundle();
        args.putParcelable("DESTINATION", destination);
        fragment.e(args);
        return fragment;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        // 1007 must match the id checked in a_, or no loader is created.
        m().a(1007, this);
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_tips, null);

        ListView listView = (ListView) fragmentView.findViewById(R.id.listView);
        // The empty view shows while the adapter has no cursor or the cursor has zero rows.
        listView.setEmptyView(fragmentView.findViewById(android.R.id.empty));
        // a_ reads destination.getId(), so destination must be set here before loader 1007 is
        // created.
        destination = (Destination) r.getParcelable("DESTINATION");
        adapter = new ExperienceListAdapter(g());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LocalTipClickListener(this));

        return fragmentView;
    }

    @Override
    public void s() {
        super.s();

        setTitle(b(R.string.local_tips_title));

        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("local-tips");
        trackView(builder);
    }

    @Override
    public void b() {}

    @Override
    public i<Cursor> a_(int id) {
        if (id == 1007) {
            return ActivityCursorLoader.createLocalTipsLoader(g(), destination.getId());
        }
        // Any other id gets no loader.
        return null;
    }

}
