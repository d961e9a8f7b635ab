/*
 * Opens the voucher whose row sits at the tapped list position in the cursor the list was built
 * from.
 */
package se.syrenor.itinerary.fragment.map;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Opens the voucher picked in the map's voucher list.
 */
final class VoucherItemClickListener implements DialogInterface.OnClickListener {

    private final BaseMapFragment fragment;
    private final Cursor cursor;

    VoucherItemClickListener(BaseMapFragment fragment, Cursor cursor) {
        this.fragment = fragment;
        this.cursor = cursor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the list position, so the cursor must keep the list's row order and still be
        // open.
        cursor.moveToPosition(which);
        fragment.listener.openVoucher(cursor.getLong(cursor.getColumnIndex("_id")));
    }
}
