/*
 * Shows name and value pairs as two-text rows that can't be clicked, keeping its own copy of the
 * pairs so callers can reuse their list.
 */
package se.syrenor.itinerary.fragment.destination;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.NameValuePair;

import se.syrenor.itinerary.release.R;

/**
 * A standard ListView adapter for {@link DetailRow}s.
 */
public final class DetailsAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; only setRows changes its content.
     */
    private final List<NameValuePair> rows;

    public DetailsAdapter() {
        this.rows = new ArrayList<NameValuePair>();
    }

    /**
     * Sets the rows to display in this adapter. Resets the content of this adapter.
     * 
     * @param newRows
     *            collection of new rows to display
     */
    public final void setRows(Collection<NameValuePair> newRows) {
        // Clearing and then copying replaces all content; a null collection makes addAll throw
        // NullPointerException after the old rows are already gone.
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return rows.size();
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final boolean isEnabled(int pos) {
        // No row is enabled, so rows don't respond to clicks or selection.
        return false;
    }

    @Override
    public final Object getItem(int pos) {
        return rows.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        return 0;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        // A recycled cell is reused, and only its two texts are reset.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.cell_detail, null);
        }
        final TextView leftText = (TextView) view.findViewById(R.id.name);
        final TextView rightText = (TextView) view.findViewById(R.id.value);

        // The pair's name fills the left text and its value fills the right.
        leftText.setText(rows.get(pos).getName());
        rightText.setText(rows.get(pos).getValue());
        return view;
    }

}
