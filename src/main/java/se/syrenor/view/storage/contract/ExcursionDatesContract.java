package se.syrenor.view.storage.contract;

import android.net.Uri;

/**
 * The bookable dates of the excursions, keyed by excursion_id.
 */
public final class ExcursionDatesContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.kuoni.itinerary.provider/excursion_dates");
}
