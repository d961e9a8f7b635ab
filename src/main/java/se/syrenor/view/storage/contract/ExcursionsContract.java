package se.syrenor.view.storage.contract;

import android.net.Uri;

/**
 * The excursions of a destination. One excursion by row id: CONTENT_URI/<_id> or ITEM_CONTENT_URI/<_id>.
 */
public final class ExcursionsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.kuoni.itinerary.provider/excursions");
    public static final Uri ITEM_CONTENT_URI = Uri.parse("content://com.kuoni.itinerary.provider/excursion");
}
