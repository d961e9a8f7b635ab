/*
 * Binds the saved-trips cursor to list rows. Each row carries its own header and footer views,
 * which are shown only on the row whose is_active is 1. TripListFragment sorts by is_active
 * descending, so the active trip comes first, framed by the active-trip header above it and the
 * other-trips header below it. That active row is also the only one that is not clickable.
 */
package se.syrenor.itinerary.fragment.trips;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import se.syrenor.itinerary.release.R;

public final class SavedTripsAdapter extends CursorAdapter
{
    public SavedTripsAdapter(Context context)
    {
        // Starts with no cursor. TripListFragment supplies one later through swapCursor.
        super(context, null, Integer.MIN_VALUE);
    }

    public final View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        View view = View.inflate(context, R.layout.cell_saved_trip, null);
        // Header and footer texts are set once, when the view is inflated. bindView only toggles
        // their visibility.
        View activeHeader = view.findViewById(R.id.activeHeader);
        View activeFooter = view.findViewById(R.id.activeFooter);
        ((TextView)activeHeader.findViewById(R.id.text)).setText(context.getString(R.string.active_trip_header));
        ((TextView)activeFooter.findViewById(R.id.text)).setText(context.getString(R.string.other_trips_header));
        return view;
    }

    public final boolean areAllItemsEnabled()
    {
        return false;
    }

    public final boolean isEnabled(int position)
    {
        // Only the active trip's row is not clickable.
        Cursor cursor = (Cursor) getItem(position);
        // getItem returns the cursor moved to this position, so the column is read for that row.
        return cursor.getInt(cursor.getColumnIndex("is_active")) != 1;
    }

    public final void bindView(View view, Context context, Cursor cursor)
    {
        TextView nameView = (TextView)view.findViewById(R.id.name);
        View activeHeader = view.findViewById(R.id.activeHeader);
        View activeFooter = view.findViewById(R.id.activeFooter);
        // Visibility is set in both branches because rows are recycled. A view last used for the
        // active trip would otherwise keep showing its header and footer.
        if (cursor.getInt(cursor.getColumnIndex("is_active")) == 1)
        {
            activeHeader.setVisibility(View.VISIBLE);
            activeFooter.setVisibility(View.VISIBLE);
        } else
        {
            activeHeader.setVisibility(View.GONE);
            activeFooter.setVisibility(View.GONE);
        }
        nameView.setText(cursor.getString(cursor.getColumnIndex("name")));
    }
}
