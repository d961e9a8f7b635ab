package se.syrenor.itinerary.fragment.trips;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import se.syrenor.itinerary.release.R;

/**
 * Each trip row carries its own header and footer views. They are shown only on the active trip's
 * row.
 */
public final class SavedTripsAdapter extends CursorAdapter
{
    public SavedTripsAdapter(Context context)
    {
        super(context, null, Integer.MIN_VALUE);
    }

    public final View newView(Context context, Cursor cursor, ViewGroup viewgroup)
    {
        View view = View.inflate(context, R.layout.cell_saved_trip, null);
        View view1 = view.findViewById(R.id.activeHeader);
        View view2 = view.findViewById(R.id.activeFooter);
        ((TextView)view1.findViewById(R.id.text)).setText(context.getString(R.string.active_trip_header));
        ((TextView)view2.findViewById(R.id.text)).setText(context.getString(R.string.other_trips_header));
        return view;
    }

    public final boolean areAllItemsEnabled()
    {
        return false;
    }

    public final boolean isEnabled(int i)
    {
        // Only the active trip's row is not clickable.
        Cursor cursor = (Cursor) getItem(i);
        return cursor.getInt(cursor.getColumnIndex("is_active")) != 1;
    }

    public final void bindView(View view, Context context, Cursor cursor)
    {
        TextView textview = (TextView)view.findViewById(R.id.name);
        View view1 = view.findViewById(R.id.activeHeader);
        View view2 = view.findViewById(R.id.activeFooter);
        // Only an is_active value of exactly 1 shows the header and footer.
        if (cursor.getInt(cursor.getColumnIndex("is_active")) == 1)
        {
            view1.setVisibility(0);
            view2.setVisibility(0);
        } else
        {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        textview.setText(cursor.getString(cursor.getColumnIndex("name")));
    }
}
