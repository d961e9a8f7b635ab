/*
 * Loads one excursion by provider row id and attaches its pickup locations, which a second query
 * finds by the excursion's own excursion_id column.
 */
package se.syrenor.view.storage.utils.query;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import se.syrenor.view.storage.contract.ExcursionPickupLocationsContract;
import se.syrenor.view.storage.contract.ExcursionsContract;
import se.syrenor.view.storage.utils.RowModels.ExcursionRow;
import se.syrenor.view.storage.utils.RowModels.PickupLocation;

/**
 * Reads one stored excursion with its pickup locations.
 */
public final class ExcursionRowQuery {

    private ExcursionRowQuery() {
    }

    /** The excursion with the given row id, or null when there is none. */
    public static ExcursionRow load(Context context, String rowId) {
        ContentResolver resolver = context.getContentResolver();
        // The row id is appended as a path segment to the single-excursion URI, so no selection is
        // passed.
        Cursor cursor = resolver.query(Uri.withAppendedPath(ExcursionsContract.ITEM_CONTENT_URI, rowId),
                null, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ArrayList<PickupLocation> pickupPoints = new ArrayList<PickupLocation>();
            // Pickups are matched on the excursion_id read from the first cursor, not on rowId,
            // and come back in _id order.
            Cursor pickups = resolver.query(ExcursionPickupLocationsContract.CONTENT_URI, null,
                    "excursion_id = ?",
                    new String[] { cursor.getString(cursor.getColumnIndexOrThrow("excursion_id")) },
                    "_id asc");
            while (pickups.moveToNext()) {
                pickupPoints.add(new PickupLocation(pickups));
            }
            pickups.close();
            // The excursion cursor is still on its first row here. The finally block closes it on
            // both the null and the normal return.
            return new ExcursionRow(cursor, pickupPoints);
        } finally {
            cursor.close();
        }
    }
}
