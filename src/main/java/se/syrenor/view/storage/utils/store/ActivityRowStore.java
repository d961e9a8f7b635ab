package se.syrenor.view.storage.utils.store;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import se.syrenor.view.storage.contract.ContentContract;
import se.syrenor.view.storage.utils.RowModels.HotelActivityRow;

/**
 * Reads one stored hotel activity.
 */
public final class ActivityRowStore {

    private ActivityRowStore() {
    }

    /** The hotel activity with the given row id, or null when there is none. */
    public static HotelActivityRow getHotelActivityRow(Context context, String rowId) {
        Cursor cursor = context.getContentResolver().query(
                Uri.withAppendedPath(ContentContract.ITEM_CONTENT_URI, rowId), null, null, null, null);
        try {
            return cursor.moveToFirst() ? new HotelActivityRow(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
