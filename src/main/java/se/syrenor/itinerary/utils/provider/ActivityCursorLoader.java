/*
 * CursorLoaders over the itinerary content provider, one factory for each list of a destination's
 * stored items. Each factory fills in the URI, selection, arguments and sort order, and most run a
 * single query through CursorLoader. The recommendations loader also carries a second query.
 * loadInBackground runs that query after the first and appends its rows with a MergeCursor, so
 * both lists come back as one cursor.
 */
package se.syrenor.itinerary.utils.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;

import android.support.v4.content.CursorLoader;

import se.syrenor.view.storage.contract.ContentContract;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.ExcursionsContract;
import se.syrenor.view.storage.contract.VoucherContract;

/**
 * The cursor loaders of a destination's stored points of interest, excursions, hotel activities
 * and vouchers.
 */
public final class ActivityCursorLoader extends CursorLoader {

    /**
     * Selection shared by the events and local tips loaders; its two arguments are the destination
     * id and then the type value.
     */
    private static final String POI_OF_TYPE = "destination_id = ? AND type = ?";

    /** A second query whose rows follow the first one's, or null. */
    private final Uri extraUri;
    private final String extraSelection;
    private final String[] extraArgs;
    private final String extraSortOrder;

    /**
     * The four extra values are either all set (the recommendations loader) or all null (every
     * loader built through query).
     */
    private ActivityCursorLoader(Context context, Uri uri, String selection, String[] args,
            String sortOrder, Uri extraUri, String extraSelection, String[] extraArgs,
            String extraSortOrder) {
        super(context, uri, selection, args, sortOrder);
        this.extraUri = extraUri;
        this.extraSelection = extraSelection;
        this.extraArgs = extraArgs;
        this.extraSortOrder = extraSortOrder;
    }

    /**
     * Builds a loader with no second query, so loadInBackground returns the plain CursorLoader
     * result.
     */
    private static ActivityCursorLoader query(Context context, Uri uri, String selection,
            String[] args, String sortOrder) {
        return new ActivityCursorLoader(context, uri, selection, args, sortOrder, null, null, null,
                null);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = super.loadInBackground();
        // With no second query, or when the first query gave null, the first result is returned
        // unchanged and the second query is skipped.
        if (extraUri == null || cursor == null) {
            return cursor;
        }
        // The second query uses the loader's own context and always asks for all columns.
        Cursor extra = getContext().getContentResolver().query(extraUri, null, extraSelection,
                extraArgs, extraSortOrder);
        // If the second query gives null, only the first cursor comes back. Otherwise, for
        // example, 3 restaurants and 5 excursions give one 8-row cursor, with the restaurants
        // first.
        return extra == null ? cursor : new MergeCursor(new Cursor[] { cursor, extra });
    }

    /**
     * The recommended restaurants (rows with a "type" column) followed by the destination's
     * excursions (rows without one).
     */
    public static ActivityCursorLoader createRecommendationsLoader(Context context, long destinationId) {
        // Selection arguments are strings, so destination 42 becomes "42" in both queries.
        String id = String.valueOf(destinationId);
        // The recommended flag is matched as the text "1" against the integer column.
        return new ActivityCursorLoader(context, EventsContract.CONTENT_URI,
                "destination_id = ? AND type = ? AND recommended = ?",
                new String[] { id, "restaurant", "1" }, "name asc",
                ExcursionsContract.CONTENT_URI, "destination_id = ?", new String[] { id },
                "name asc");
    }

    public static ActivityCursorLoader create(Context context, long destinationId) {
        return query(context, ExcursionsContract.CONTENT_URI, "destination_id = ?",
                new String[] { String.valueOf(destinationId) }, "name asc");
    }

    public static ActivityCursorLoader createHotelActivitiesLoader(Context context, long destinationId) {
        return query(context, ContentContract.CONTENT_URI, "destination_id = ?",
                new String[] { String.valueOf(destinationId) }, "name asc");
    }

    /**
     * The type argument picks which rows of the points-of-interest table come back. Events are
     * ordered by their start time column, while tips and the other lists are ordered by name.
     */
    public static ActivityCursorLoader createEventsLoader(Context context, long destinationId) {
        return query(context, EventsContract.CONTENT_URI, POI_OF_TYPE,
                new String[] { String.valueOf(destinationId), "event" }, "startTime asc");
    }

    public static ActivityCursorLoader createLocalTipsLoader(Context context, long destinationId) {
        return query(context, EventsContract.CONTENT_URI, POI_OF_TYPE,
                new String[] { String.valueOf(destinationId), "localTip" }, "name asc");
    }

    /**
     * Vouchers are ordered by their start column.
     */
    public static ActivityCursorLoader createVouchersLoader(Context context, long destinationId) {
        return query(context, VoucherContract.CONTENT_URI, "destination_id = ?",
                new String[] { String.valueOf(destinationId) }, "start asc");
    }
}
