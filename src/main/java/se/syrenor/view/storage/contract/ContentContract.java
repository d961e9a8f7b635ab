package se.syrenor.view.storage.contract;

import android.net.Uri;

/**
 * The hotel activities of a destination. One activity by row id: CONTENT_URI/<_id> or ITEM_CONTENT_URI/<_id>.
 */
public final class ContentContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.kuoni.itinerary.provider/hotel_activities");
    public static final Uri ITEM_CONTENT_URI = Uri.parse("content://com.kuoni.itinerary.provider/hotel_activity");
}
