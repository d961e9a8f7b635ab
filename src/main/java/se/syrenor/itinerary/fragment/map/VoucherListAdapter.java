/*
 * Renders each voucher row of a cursor as a list cell, with the row's name column as the title and
 * its description column as the subtitle.
 */
package se.syrenor.itinerary.fragment.map;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import se.syrenor.itinerary.release.R;

public final class VoucherListAdapter extends android.support.v4.widget.CursorAdapter
{
	/**
     * @param context The context
     * @param c The cursor from which to get the data.
     */
    public VoucherListAdapter(Context context, Cursor c) {
        super(context, c);
    }

	@Override
	public final View newView(Context context) {
		return View.inflate(context, R.layout.cell_voucherlist, null);
	}

	@Override
	public final void bindView(View view, Cursor cursor) {
		TextView mLabel = (TextView) view.findViewById(R.id.title);
		TextView mUrl = (TextView) view.findViewById(R.id.subtitle);

		// The cursor must hold name and description columns, since getColumnIndex returns -1 for
		// an absent column.
		mLabel.setText(cursor.getString(cursor.getColumnIndex("name")));
		mUrl.setText(cursor.getString(cursor.getColumnIndex("description")));
	}
}
