/*
 * Turns loader cursors into the item lists the inspiration screen binds. Each setter walks its
 * cursor by position, builds one item per row, swaps in a new list and then tells the callback
 * which section changed. Lists are replaced rather than cleared, so a reference taken earlier
 * keeps its old contents.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.database.Cursor;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.List;

import se.syrenor.itinerary.data.model.EventItem;
import se.syrenor.itinerary.data.model.ItemType;
import se.syrenor.itinerary.data.model.ListItem;
import se.syrenor.itinerary.utils.date.DateFormatter;

/**
 * The inspiration screen's data. Each setter reads a loader's cursor into its section's list and
 * tells the callback; the cursor is not kept.
 */
final class InspirationData {

    /**
     * Must be set before any setter runs; with a null callback each setter throws after its list
     * is built.
     */
    InspirationCallback callback;

    List<ListItem> restaurants = new ArrayList<>();
    List<ListItem> excursions = new ArrayList<>();
    List<ListItem> hotelActivities = new ArrayList<>();
    List<ListItem> tips = new ArrayList<>();
    List<ListItem> events = new ArrayList<>();

    /**
     * Recommended restaurants (rows with a "type" column) followed by excursions (rows without).
     */
    void setRecommendations(Cursor cursor) {
        restaurants = new ArrayList<>();
        excursions = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            // getColumnIndex tests whether the cursor reports a type column at this row, not what
            // the column holds. Rows that carry it become restaurants, and the rest become
            // excursion promos.
            if (cursor.getColumnIndex("type") >= 0) {
                restaurants.add(item(ItemType.RESTAURANT, cursor));
            } else {
                excursions.add(item(ItemType.EXCURSION_PROMO, cursor));
            }
        }
        callback.bindSection(Section.RESTAURANTS);
    }

    void setHotelActivities(Cursor cursor) {
        hotelActivities = items(ItemType.HOTEL_ACTIVITY, cursor);
        callback.bindSection(Section.HOTEL_ACTIVITIES);
    }

    void setTips(Cursor cursor) {
        tips = items(ItemType.EXPERIENCE, cursor);
        callback.bindSection(Section.LOCAL_TIPS);
    }

    /** The events that have not started yet, in the cursor's order. */
    void setEvents(Cursor cursor) {
        events = new ArrayList<>();
        DateFormatter formatter = DateFormatter.getInstance();
        // Taken once before the loop so every row is compared with the same instant.
        DateTime now = new DateTime(System.currentTimeMillis(), DateTimeZone.getDefault());
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            DateTime start = formatter.parse(string(cursor, "startTime"));
            // Keeps starts equal to or after now: with now at 10:00, a 10:00 start stays and a
            // 09:59 start is dropped.
            if (!start.isBefore(now)) {
                // The item carries the start as a day label printed by dayFormatter, not the
                // parsed time.
                events.add(new EventItem(cursor.getLong(cursor.getColumnIndex("_id")),
                        string(cursor, "name"), string(cursor, "address"),
                        string(cursor, "description"), formatter.dayFormatter.print(start)));
            }
        }
        callback.bindSection(Section.EVENTS);
    }

    /** No section shows these rows; the weekly voucher comes from VoucherLoadTask. */
    void setVouchers(Cursor cursor) {
        callback.bindSection(Section.VOUCHERS);
    }

    /**
     * Walks positions 0 to count - 1 whatever the cursor's current position; an empty cursor gives
     * an empty list.
     */
    private static List<ListItem> items(ItemType type, Cursor cursor) {
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            items.add(item(type, cursor));
        }
        return items;
    }

    /**
     * Reads _id, name, description and image_wide by column name on the current row, so the cursor
     * must already be positioned.
     */
    private static ListItem item(ItemType type, Cursor cursor) {
        return new ListItem(type, cursor.getLong(cursor.getColumnIndex("_id")),
                string(cursor, "name"), string(cursor, "description"),
                string(cursor, "image_wide"));
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }
}
