/*
 * Holds the place lists that one map instance draws and fills them from the content provider.
 * loadPointsOfInterest queries the destination's restaurants and local tips, then its vouchers,
 * and loadPickupPoints turns the excursion's pickup points into items. The instance settings come
 * from the arguments and stay fixed, while the public lists are replaced by each load.
 */
package se.syrenor.itinerary.fragment.map.cluster;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.dto.position.PositionType;
import se.syrenor.itinerary.fragment.cluster.ClusterItem;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.VoucherContract;
import se.syrenor.view.storage.utils.RowModels.ExcursionRow;
import se.syrenor.view.storage.utils.RowModels.PickupLocation;

/**
 * What one map instance shows, read from its arguments (MAP_INSTANCE_TYPE 1 hotel, 2 point of
 * interest, 3 pickup points, none for the whole map) and from the stored points of interest and
 * vouchers of the destination. Places at 0, 0 have no location and are left out.
 */
public final class MapData {

    /**
     * Appended last to a selection, so its two 0.0 arguments go last in the argument array.
     */
    private static final String LOCATED = " AND lat != ? AND lon != ?";

    private final int instanceType;
    private final int destinationId;
    private final ExcursionRow excursion;

    /** The pois _id of the single place shown, 0 for none. */
    public final long poiId;
    public final Hotel hotel;

    public List<ClusterItem> restaurants = new ArrayList<ClusterItem>();
    public List<ClusterItem> vouchers = new ArrayList<ClusterItem>();
    public List<ClusterItem> localTips = new ArrayList<ClusterItem>();
    public List<ClusterItem> pickupPoints = new ArrayList<ClusterItem>();

    public MapData(Bundle arguments, int destinationId) {
        // Missing arguments act as an empty bundle: instance type 0 (whole map), poiId 0, and a
        // null hotel and excursion.
        Bundle args = arguments == null ? new Bundle() : arguments;
        this.destinationId = destinationId;
        instanceType = args.getInt("MAP_INSTANCE_TYPE", 0);
        poiId = args.getLong("POI_ID", 0);
        hotel = args.getParcelable("HOTEL");
        excursion = args.getParcelable("EXCURSION_ROW");
    }

    public boolean isHotelInstance() {
        return instanceType == 1;
    }

    public boolean isPickupPointsInstance() {
        return instanceType == 3;
    }

    /** The pickup points of the excursion. */
    public void loadPickupPoints() {
        pickupPoints = new ArrayList<ClusterItem>();
        // Needs an excursion row in the arguments; each point gets the excursion title as its
        // second text and the id -1.
        for (PickupLocation location : excursion.pickupPoints) {
            pickupPoints.add(new ClusterItem(location.name, excursion.title, location.lat, location.lon, -1,
                    PositionType.PICKUP_LOCATION));
        }
    }

    /**
     * The destination's located restaurants, local tips and valid unconsumed vouchers; for a
     * single place instance only that place.
     */
    public void loadPointsOfInterest(Context context) {
        ContentResolver resolver = context.getContentResolver();
        restaurants = new ArrayList<ClusterItem>();
        localTips = new ArrayList<ClusterItem>();
        vouchers = new ArrayList<ClusterItem>();

        // A positive poiId queries that row alone, with no destination or location filter, and
        // loads no vouchers, so that list stays empty.
        if (poiId > 0) {
            readPlaces(resolver.query(EventsContract.CONTENT_URI, null, "_id = ?",
                    new String[] { String.valueOf(poiId) }, null));
            return;
        }

        String destination = String.valueOf(destinationId);
        // The placeholders take the destination, restaurant, localTip, then the two LOCATED
        // values, in that order; results are sorted by name.
        readPlaces(resolver.query(EventsContract.CONTENT_URI, null, "destination_id = ? AND type IN (?, ?)" + LOCATED,
                new String[] { destination, "restaurant", "localTip", "0.0", "0.0" }, "name asc"));

        // Unconsumed vouchers of the destination that end after now and have a location, earliest
        // start first.
        Cursor cursor = resolver.query(VoucherContract.CONTENT_URI, null,
                "consumed = ? AND destination_id = ? AND end > ?" + LOCATED,
                new String[] { "0", destination, String.valueOf(new Date().getTime()), "0.0", "0.0" }, "start asc");
        while (cursor.moveToNext()) {
            vouchers.add(new ClusterItem(string(cursor, "name"), string(cursor, "place_name"), number(cursor, "lat"),
                    number(cursor, "lon"), cursor.getLong(cursor.getColumnIndex("_id")), PositionType.VOUCHER));
        }
        cursor.close();
    }

    /** Adds each pois row to the list of its type. */
    private void readPlaces(Cursor cursor) {
        while (cursor.moveToNext()) {
            String type = string(cursor, "type");
            // A flag counts only when it is exactly 1; any other stored value reads as false.
            boolean voucher = cursor.getInt(cursor.getColumnIndex("has_voucher")) == 1;
            boolean favourite = cursor.getInt(cursor.getColumnIndex("is_favourite")) == 1;
            PositionType positionType;
            // Defaults to restaurants, so a row of another type, which only the single place query
            // can return, lands there as EVENT or OTHER.
            List<ClusterItem> list = restaurants;
            if ("restaurant".equals(type)) {
                // Example: a favourite restaurant with has_voucher 1 becomes
                // FAVORITE_RESTAURANT_WITH_VOUCHER, and a restaurant with neither flag becomes
                // RESTAURANT.
                positionType = favourite
                        ? (voucher ? PositionType.FAVORITE_RESTAURANT_WITH_VOUCHER : PositionType.FAVORITE_RESTAURANT)
                        : (voucher ? PositionType.RESTAURANT_WITH_VOUCHER : PositionType.RESTAURANT);
            } else if ("localTip".equals(type)) {
                // For a local tip, the voucher flag picks LOCAL_TIP_WITH_RESTAURANT.
                positionType = voucher ? PositionType.LOCAL_TIP_WITH_RESTAURANT : PositionType.LOCAL_TIP;
                list = localTips;
            } else {
                positionType = "event".equals(type) ? PositionType.EVENT : PositionType.OTHER;
            }
            list.add(new ClusterItem(string(cursor, "name"), string(cursor, "address"), number(cursor, "lat"),
                    number(cursor, "lon"), cursor.getLong(cursor.getColumnIndex("_id")), positionType));
        }
        cursor.close();
    }

    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private static double number(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndex(column));
    }
}
