package se.syrenor.view.storage.utils.loader;

import android.content.Context;
import android.database.Cursor;

import se.syrenor.view.storage.contract.VoucherContract;
import se.syrenor.view.storage.utils.RowModels.VoucherRow;

/**
 * Reads one stored voucher with its place.
 */
public final class VoucherRowLoader {

    private VoucherRowLoader() {
    }

    /** The voucher with the given row id, or null when there is none. */
    public static VoucherRow load(Context context, long id) {
        Cursor cursor = context.getContentResolver().query(VoucherContract.CONTENT_URI, null,
                "_id = ?", new String[] { String.valueOf(id) }, null);
        try {
            return cursor.moveToFirst() ? new VoucherRow(context, cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
