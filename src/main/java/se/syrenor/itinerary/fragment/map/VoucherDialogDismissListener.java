package se.syrenor.itinerary.fragment.map;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Releases the voucher list's cursor when its dialog goes away.
 */
final class VoucherDialogDismissListener implements DialogInterface.OnDismissListener {

    private final VoucherListAdapter adapter;

    VoucherDialogDismissListener(BaseMapFragment fragment, VoucherListAdapter adapter, Cursor cursor) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closes the adapter's cursor, the one the list was made from.
        adapter.changeCursor(null);
    }
}
