package se.syrenor.itinerary.fragment.destination;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.image.ImageType;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;

/**
 * A standard ListView adapter for destinations. Always use {@link #setDestinations(List)} to update
 * the items in the list.
 */
final class DestinationAdapter extends BaseAdapter {

    /**
     * Full, unfiltered set of destinations. It is only changed in place by setDestinations and is
     * never reassigned.
     */
    private final List<Destination> destinations;

    /**
     * The destinations that match the query, in the same order. Every position-based method reads
     * this list, so a position always refers to a filtered row.
     */
    private final List<Destination> filteredDestinations;

    /**
     * An empty or null query shows every destination.
     */
    String query = "";

    DestinationAdapter() {
        this.destinations = new ArrayList<Destination>();
        this.filteredDestinations = new ArrayList<Destination>();
    }

    /**
     * Sets the list of destinations for this adapter. <em>Always</em> use this method to set the
     * items of this adapter.
     * 
     * @param newDestinations
     *            a list of the new destinations to set for this adapter; may be {@code null}
     */
    public final void setDestinations(List<Destination> newDestinations) {
        // Clearing first means a null argument leaves the adapter empty. The items are copied, so
        // later changes to the caller's list do not show until this is called again.
        destinations.clear();
        if (newDestinations != null) {
            destinations.addAll(newDestinations);
        }

        // The filter must be rebuilt before notifying, because getCount reads the filtered list.
        applyFilter();
        notifyDataSetChanged();
    }

    /**
     * Sets the query string for this adapter. Any future queries will be filtered by the provided
     * string.
     * 
     * @param query
     *            the query string
     */
    public final void setQuery(String query) {
        this.query = query;

        applyFilter();
        notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring match on the name: the query "al" keeps "Malta" and "Algarve".
     * When the query is non-empty, every destination must have a non-null name.
     */
    private void applyFilter() {
        filteredDestinations.clear();
        if (TextUtils.isEmpty(query)) {
            filteredDestinations.addAll(destinations);
            return;
        }

        for (Destination destination : destinations) {
            final String name = destination.getName().toLowerCase();
            final String q = query.toLowerCase();

            final boolean contains = name.contains(q);
            if (contains) filteredDestinations.add(destination);
        }
    }

    @Override
    public final int getCount() {
        return filteredDestinations == null ? 0 : filteredDestinations.size();
    }

    @Override
    public final Object getItem(int pos) {
        return filteredDestinations.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // The ID comes from the destination rather than the position, so it stays the same when
        // filtering moves the row.
        return filteredDestinations.get(pos).getId();
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        Destination item = filteredDestinations.get(pos);

        // Recycled row views are reused, and a view is only inflated when none is passed in.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.cell_destination, null);
        }

        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        final TextView textView1 = (TextView) view.findViewById(R.id.text1);
        final TextView textView2 = (TextView) view.findViewById(R.id.text2);

        ImageLoader.with(parent.getContext())
                .load(item.getTopImageUrl(ImageType.SMALL))
                .placeholder(R.drawable.ic_pic_placeholder_small)
                .centerCrop()
                .into(imageView);

        textView1.setText(item.getName());
        textView2.setText(item.getName());

        return view;
    }
}
