package se.syrenor.view.storage.contract;

import android.net.Uri;

/**
 * The points of interest of a destination (restaurants, local tips, events, voucher-only places and others).
 */
public final class EventsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.kuoni.itinerary.provider/pois");
}
