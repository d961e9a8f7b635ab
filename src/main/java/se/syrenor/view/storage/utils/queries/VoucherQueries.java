package se.syrenor.view.storage.utils.queries;

import android.content.Context;
import android.database.Cursor;

import se.syrenor.view.storage.contract.VoucherContract;

/**
 * The vouchers of a place that are valid at a time: started at or before it and ending after it.
 */
public final class VoucherQueries {

    private static final String VALID = "poi_id = ? AND start <= ? AND end > ?";

    private VoucherQueries() {
    }

    private static Cursor queryValid(Context context, long time, String poiId) {
        String now = String.valueOf(time);
        return context.getContentResolver().query(VoucherContract.CONTENT_URI,
                new String[] { "_id" }, VALID, new String[] { poiId, now, now }, "start asc");
    }

    public static int countValidVouchers(Context context, long time, String poiId) {
        Cursor cursor = queryValid(context, time, poiId);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** The row id of the first valid voucher, or -1 when there is none. */
    public static long getValidVoucherId(Context context, long time, String poiId) {
        Cursor cursor = queryValid(context, time, poiId);
        long id = cursor.moveToFirst() ? cursor.getLong(0) : -1;
        cursor.close();
        return id;
    }
}
