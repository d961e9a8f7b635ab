package se.syrenor.view.storage.contract;

import android.net.Uri;

/**
 * The saved trips: one row per trip, its TripModel as JSON in "data", the active one with is_active = 1.
 */
public final class TripsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.kuoni.itinerary.provider/trips");
    /** One trip by row id: ITEM_URI/<_id>. */
    public static final Uri ITEM_URI = Uri.parse("content://com.kuoni.itinerary.provider/trip");
}
