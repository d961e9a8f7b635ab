package se.syrenor.view.storage.contract;

import android.net.Uri;

/**
 * The pickup locations of the excursions, keyed by excursion_id.
 */
public final class ExcursionPickupLocationsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.kuoni.itinerary.provider/excursion_pickup_locations");
}
