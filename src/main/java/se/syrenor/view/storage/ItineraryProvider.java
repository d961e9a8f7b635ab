/*
 * A ContentProvider over one SQLite database. Each call matches its URI to a code, and the code
 * picks both the table and the content URI to notify. Item URIs, which end in a number, get an
 * "_id = ?" clause added in front, with that number as the first argument. Cursors watch the
 * notify URI. Inserts always notify, while updates and deletes notify only when they touched a
 * row, and deletes also notify the tables that triggers emptied. applyBatch gathers the
 * notifications per thread in a set and sends each one once, after the transaction ends.
 */
package se.syrenor.view.storage;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import se.syrenor.view.storage.contract.ContentContract;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.ExcursionDatesContract;
import se.syrenor.view.storage.contract.ExcursionPickupLocationsContract;
import se.syrenor.view.storage.contract.ExcursionsContract;
import se.syrenor.view.storage.contract.TripsContract;
import se.syrenor.view.storage.contract.VoucherContract;

/**
 * The app's stored trips, points of interest, vouchers, excursions (with pickup locations and
 * dates) and hotel activities, over SQLite. Every change notifies the observers of the table's
 * content URI; a batch runs in one transaction and notifies once it has committed.
 */
public class ItineraryProvider extends ContentProvider {

    /**
     * Every URI pattern below is registered under this authority, so a URI with any other
     * authority matches nothing and is rejected.
     */
    static final String AUTHORITY = "com.kuoni.itinerary.provider";

    /**
     * Match codes for the URI patterns: table and contentUri map each code to a table and a notify
     * URI, and isItem picks out the codes whose URIs end in a row id.
     */
    private static final int TRIPS = 1;
    private static final int TRIP_ID = 2;
    private static final int POIS = 3;
    private static final int VOUCHERS = 4;
    private static final int VOUCHER_CONSUME = 5;
    private static final int EXCURSIONS = 6;
    private static final int EXCURSION_ID = 7;
    private static final int PICKUP_LOCATIONS = 8;
    private static final int EXCURSION_DATES = 9;
    private static final int HOTEL_ACTIVITIES = 10;
    private static final int HOTEL_ACTIVITY_ID = 11;

    /**
     * The root URI maps to NO_MATCH, which match turns into an exception, as it does for any
     * unknown URI.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "trips", TRIPS);
        // The # segment matches digits only, which withId then reads as the row id; for example,
        // trip/7 selects _id 7.
        MATCHER.addURI(AUTHORITY, "trip/#", TRIP_ID);
        MATCHER.addURI(AUTHORITY, "pois", POIS);
        MATCHER.addURI(AUTHORITY, "pois/vouchers", VOUCHERS);
        // Consuming a voucher is an update on the vouchers table, addressed by the voucher's row
        // id.
        MATCHER.addURI(AUTHORITY, "pois/vouchers/consume/#", VOUCHER_CONSUME);
        MATCHER.addURI(AUTHORITY, "excursions", EXCURSIONS);
        MATCHER.addURI(AUTHORITY, "excursions/#", EXCURSION_ID);
        // The plural and singular forms share one code, so excursions/5 and excursion/5 address
        // the same row.
        MATCHER.addURI(AUTHORITY, "excursion/#", EXCURSION_ID);
        MATCHER.addURI(AUTHORITY, "excursion_pickup_locations", PICKUP_LOCATIONS);
        MATCHER.addURI(AUTHORITY, "excursion_dates", EXCURSION_DATES);
        MATCHER.addURI(AUTHORITY, "hotel_activities", HOTEL_ACTIVITIES);
        MATCHER.addURI(AUTHORITY, "hotel_activities/#", HOTEL_ACTIVITY_ID);
        // As with excursions, both hotel activity forms map to one item code.
        MATCHER.addURI(AUTHORITY, "hotel_activity/#", HOTEL_ACTIVITY_ID);
    }

    /** The content URIs changed by the batch running on this thread; null outside a batch. */
    private final ThreadLocal<Set<Uri>> batchChanges = new ThreadLocal<Set<Uri>>();

    /**
     * Set in onCreate; the database itself opens on the first call to getReadableDatabase or
     * getWritableDatabase.
     */
    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        // Returning true reports the provider as loaded; no database work happens here.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // An unknown URI throws IllegalArgumentException here, before any database access.
        int match = match(uri);
        // Vouchers are read through the view that adds their place's columns.
        String table = match == VOUCHERS ? "voucher_places" : table(match);
        // For an item URI such as excursions/5, with selection "name = ?" and args ["Tour"], the
        // query becomes "_id = ? AND (name = ?)" with args ["5", "Tour"].
        if (isItem(match)) {
            selection = withId(selection);
            selectionArgs = withId(uri, selectionArgs);
        }
        // Grouping and having are not used; the projection and sort order are passed on as given.
        Cursor cursor = helper.getReadableDatabase().query(table, projection, selection,
                selectionArgs, null, null, sortOrder);
        // The cursor watches the table's content URI, not the requested URI, so changed() on that
        // table reaches list cursors and item cursors alike.
        cursor.setNotificationUri(getContext().getContentResolver(), contentUri(match));
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        // insertOrThrow throws on a failed insert, so reaching the next line means a row was
        // added.
        long id = helper.getWritableDatabase().insertOrThrow(table(match), null, values);
        changed(match);
        // The new row id is appended to the request URI; for example, excursions becomes
        // excursions/12.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        // Item URIs get the same id clause and argument as in query.
        if (isItem(match)) {
            selection = withId(selection);
            selectionArgs = withId(uri, selectionArgs);
        }
        // withId has already run for a consume URI, so the selection here is never null. For
        // example, pois/vouchers/consume/3 with no selection becomes "_id = ? AND consumed = 0"
        // with args ["3"].
        if (match == VOUCHER_CONSUME) {
            // A voucher is consumed once: a second consume updates no row.
            selection = selection + " AND consumed = 0";
        }
        // Writes go to the vouchers table itself, never to the voucher_places view that reads use.
        int count = helper.getWritableDatabase().update(table(match), values, selection,
                selectionArgs);
        // A zero count, such as an already consumed voucher, sends no notification.
        if (count > 0) {
            changed(match);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        if (isItem(match)) {
            selection = withId(selection);
            selectionArgs = withId(uri, selectionArgs);
        }
        // As with SQLiteDatabase.delete, a null selection removes every row of the table.
        int count = helper.getWritableDatabase().delete(table(match), selection, selectionArgs);
        if (count > 0) {
            changed(match);
            // The triggers also delete the rows that belonged to the deleted ones.
            if (match == POIS) {
                // Vouchers are watched on their own URI, so a delete of a point of interest must
                // notify that URI separately.
                changed(VOUCHERS);
            } else if (match == EXCURSIONS || match == EXCURSION_ID) {
                changed(PICKUP_LOCATIONS);
                changed(EXCURSION_DATES);
            }
        }
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // The transaction belongs to this thread, so each operation that super.applyBatch runs
        // here joins it through the helper's database.
        SQLiteDatabase db = helper.getWritableDatabase();
        // A LinkedHashSet keeps each URI once, in the order of its first change. For example, ten
        // excursion inserts and one point-of-interest delete give three notifications: excursions,
        // then points of interest, then vouchers.
        Set<Uri> changes = new LinkedHashSet<Uri>();
        // Set before any operation runs, so changed() records URIs instead of notifying during the
        // batch.
        batchChanges.set(changes);
        db.beginTransaction();
        try {
            // super.applyBatch calls this provider's insert, update or delete for each operation,
            // in order. An exception skips setTransactionSuccessful, so endTransaction rolls the
            // whole batch back.
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
            // The set is taken off the thread before notifying, so later calls on this thread
            // notify directly again.
            batchChanges.remove();
            for (Uri uri : changes) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    /**
     * Every entry point goes through here, so an unknown URI fails with an
     * IllegalArgumentException that names it.
     */
    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static boolean isItem(int match) {
        // The codes whose URIs end with a numeric row id.
        return match == TRIP_ID || match == VOUCHER_CONSUME || match == EXCURSION_ID
                || match == HOTEL_ACTIVITY_ID;
    }

    private static String withId(String selection) {
        // The caller's selection is parenthesised, so an OR inside it stays under the id; for
        // example, "a = 1 OR b = 2" becomes "_id = ? AND (a = 1 OR b = 2)".
        return TextUtils.isEmpty(selection) ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] withId(Uri uri, String[] selectionArgs) {
        // Null args count as none. The id goes first because withId(String) puts "_id = ?" first.
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        // This is the number matched by #, for example "7" for trip/7.
        args[0] = uri.getLastPathSegment();
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    private static String table(int match) {
        switch (match) {
            case TRIPS:
            case TRIP_ID:
                return "trips";
            case POIS:
                return "pois";
            case VOUCHERS:
            case VOUCHER_CONSUME:
                return "vouchers";
            case EXCURSIONS:
            case EXCURSION_ID:
                return "excursions";
            case PICKUP_LOCATIONS:
                return "excursion_pickup_locations";
            case EXCURSION_DATES:
                return "excursion_dates";
            // The default covers the two hotel activity codes, the only ones left, since match has
            // already rejected unknown URIs.
            default:
                return "hotel_activities";
        }
    }

    /** The URI whose observers hear of a change to the table, and that a cursor watches. */
    private static Uri contentUri(int match) {
        switch (match) {
            case TRIPS:
            case TRIP_ID:
                return TripsContract.CONTENT_URI;
            case POIS:
                // The pois table is published under EventsContract's URI, the same URI the events,
                // local tips and recommendations loaders query.
                return EventsContract.CONTENT_URI;
            case VOUCHERS:
            case VOUCHER_CONSUME:
                return VoucherContract.CONTENT_URI;
            case EXCURSIONS:
            case EXCURSION_ID:
                return ExcursionsContract.CONTENT_URI;
            case PICKUP_LOCATIONS:
                return ExcursionPickupLocationsContract.CONTENT_URI;
            case EXCURSION_DATES:
                return ExcursionDatesContract.CONTENT_URI;
            // Hotel activities notify through ContentContract's URI, the same URI their loader
            // queries.
            default:
                return ContentContract.CONTENT_URI;
        }
    }

    private void changed(int match) {
        Uri uri = contentUri(match);
        // A non-null set means a batch is running on this thread, so the URI is only recorded;
        // otherwise observers are told at once.
        Set<Uri> changes = batchChanges.get();
        if (changes != null) {
            changes.add(uri);
        } else {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    /**
     * The tables hold the columns UpdateService and the screens write and read. Deleting a point of
     * interest or an excursion also deletes its vouchers, or its pickup locations and dates.
     */
    static final class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Ends in a comma and a space, so the next column follows directly wherever this is
         * concatenated.
         */
        private static final String IMAGES =
                "image_list TEXT, image_mini TEXT, image_small TEXT, image_wide TEXT, ";

        DatabaseHelper(Context context) {
            // Version 1, with a null cursor factory so the default cursor is used.
            super(context, "itinerary.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // is_active defaults to 0, so a new trip is inactive unless the insert sets it.
            db.execSQL("CREATE TABLE trips (_id INTEGER PRIMARY KEY AUTOINCREMENT, trip_id TEXT, "
                    + "name TEXT, created INTEGER, data TEXT, is_active INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE pois (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "destination_id INTEGER, poi_id TEXT, name TEXT, phoneNumber TEXT, "
                    + "address TEXT, city TEXT, country TEXT, recommended INTEGER, "
                    + "recommendedText TEXT, type TEXT, lat REAL, lon REAL, description TEXT, "
                    + "startTime TEXT, endTime TEXT, price TEXT, openingHours TEXT, "
                    + "has_voucher INTEGER, fsq_category TEXT, fsq_rating TEXT, fsq_url TEXT, "
                    + "is_featured INTEGER, " + IMAGES + "last_updated TEXT, "
                    + "is_favourite INTEGER NOT NULL DEFAULT 0)");
            // end is quoted because it is an SQL keyword.
            db.execSQL("CREATE TABLE vouchers (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "voucher_id INTEGER, poi_id TEXT, destination_id INTEGER, type TEXT, "
                    + "name TEXT, description TEXT, start INTEGER, \"end\" INTEGER, "
                    + "open_hours TEXT, lat REAL, lon REAL, is_featured INTEGER, " + IMAGES
                    + "last_updated TEXT, consumed INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE excursions (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "destination_id INTEGER, excursion_id TEXT, name TEXT, description TEXT, "
                    + "currency TEXT, price_description TEXT, short_price_description TEXT, "
                    + "time_description TEXT, time_description_short TEXT, "
                    + "duration_description TEXT, product_segments TEXT, "
                    + "language_description TEXT, suitability_description TEXT, "
                    + "lat REAL, lon REAL, bookingUrl TEXT, " + IMAGES + "last_updated TEXT, "
                    + "is_favourite INTEGER NOT NULL DEFAULT 0)");
            db.execSQL("CREATE TABLE excursion_pickup_locations (_id INTEGER PRIMARY KEY "
                    + "AUTOINCREMENT, excursion_id TEXT, name TEXT, lat REAL, lon REAL, "
                    + "last_updated TEXT)");
            db.execSQL("CREATE TABLE excursion_dates (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "excursion_id TEXT, availability INTEGER, booking_url TEXT, "
                    + "start_date TEXT, end_date TEXT, note TEXT, last_updated TEXT)");
            db.execSQL("CREATE TABLE hotel_activities (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "destination_id INTEGER, hotel_activity_id INTEGER, name TEXT, "
                    + "description TEXT, currency TEXT, price_description TEXT, "
                    + "duration_description TEXT, product_segments TEXT, "
                    + "language_description TEXT, suitability_description TEXT, lat REAL, "
                    + "lon REAL, bookingUrl TEXT, is_featured INTEGER, " + IMAGES
                    + "last_updated TEXT, is_favourite INTEGER NOT NULL DEFAULT 0)");
            // The LEFT JOIN keeps vouchers that have no matching place, leaving their place_
            // columns null. The place's _id is renamed place_id so it does not clash with the
            // voucher's own _id from v.*.
            db.execSQL("CREATE VIEW voucher_places AS SELECT v.*, p._id AS place_id, "
                    + "p.name AS place_name, p.address AS place_address, p.city AS place_city, "
                    + "p.phoneNumber AS place_phone, p.image_mini AS place_logo, "
                    + "p.image_wide AS place_image FROM vouchers v LEFT JOIN pois p "
                    + "ON p.poi_id = v.poi_id AND p.destination_id = v.destination_id");
            // The trigger matches on the same poi_id and destination_id pair that the view joins
            // on.
            db.execSQL("CREATE TRIGGER poi_deleted AFTER DELETE ON pois BEGIN "
                    + "DELETE FROM vouchers WHERE poi_id = OLD.poi_id "
                    + "AND destination_id = OLD.destination_id; END");
            // Pickup locations and dates are matched by excursion_id alone, whatever the
            // destination.
            db.execSQL("CREATE TRIGGER excursion_deleted AFTER DELETE ON excursions BEGIN "
                    + "DELETE FROM excursion_pickup_locations WHERE excursion_id = OLD.excursion_id; "
                    + "DELETE FROM excursion_dates WHERE excursion_id = OLD.excursion_id; END");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
