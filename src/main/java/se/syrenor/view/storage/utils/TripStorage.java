package se.syrenor.view.storage.utils;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import se.syrenor.view.storage.contract.TripsContract;

/**
 * The stored trips' TripModel JSON ("data" of the trips rows).
 */
public final class TripStorage {

    private TripStorage() {
    }

    private static List<String> json(Context context, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(TripsContract.CONTENT_URI,
                new String[] { "data" }, selection, selectionArgs, "is_active desc, created desc");
        List<String> trips = new ArrayList<String>();
        while (cursor.moveToNext()) {
            trips.add(cursor.getString(0));
        }
        cursor.close();
        return trips;
    }

    /** The active trip's JSON, or null when no trip is active. */
    public static String loadActiveTripJson(Context context) {
        List<String> trips = json(context, "is_active = ?", new String[] { "1" });
        return trips.isEmpty() ? null : trips.get(0);
    }

    /** The JSON of the trip with the given row id, or null when there is none. */
    public static String getJson(Context context, long id) {
        List<String> trips = json(context, "_id = ?", new String[] { String.valueOf(id) });
        return trips.isEmpty() ? null : trips.get(0);
    }

    /** The JSON of every stored trip, the active one first. */
    public static List<String> getSavedTrips(Context context) {
        return json(context, null, null);
    }
}
