/*
 * Turns provider cursor rows into the objects the screens show. The package-level helpers read a
 * named column from the cursor's current row, and each nested row type reads its fields through
 * them in its constructor. The excursion and pickup types can also be written to a Parcel and
 * rebuilt from it, which only works while the write and read orders match field by field. A
 * voucher row reads its place from the same row when a place id is present. An experience runs its
 * own query by row id and falls back to a bundled placeholder image.
 */
package se.syrenor.view.storage.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.EventsContract;

/**
 * The stored rows the screens show, each read from a provider cursor.
 */
public final class RowModels {

    /**
     * Holds only static helpers and nested types, so it is never instantiated.
     */
    private RowModels() {
    }

    /**
     * Looks the column up by name on each call. A name the cursor lacks throws
     * IllegalArgumentException, so every row type needs a cursor whose projection includes all the
     * columns it reads.
     */
    static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    /** The column's text, or "" when it is empty. */
    static String text(Cursor cursor, String column) {
        String value = string(cursor, column);
        return value == null ? "" : value;
    }

    /**
     * Only a stored 1 reads as true; 0, 2 or any other integer reads as false.
     */
    static boolean flag(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) == 1;
    }

    static double number(Cursor cursor, String column) {
        return cursor.getDouble(cursor.getColumnIndexOrThrow(column));
    }

    /** A pickup location of an excursion. */
    public static final class PickupLocation implements Parcelable {
        public final String name;
        public final double lat;
        public final double lon;

        /**
         * Reads the cursor's current row; it neither moves nor closes the cursor.
         */
        public PickupLocation(Cursor cursor) {
            name = string(cursor, "name");
            lat = number(cursor, "lat");
            lon = number(cursor, "lon");
        }

        /**
         * Reads back in the order writeToParcel writes: name, then lat, then lon. Changing one
         * side without the other shifts every later value.
         */
        PickupLocation(Parcel in) {
            name = in.readString();
            lat = in.readDouble();
            lon = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeDouble(lat);
            dest.writeDouble(lon);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PickupLocation> CREATOR = new Creator<PickupLocation>() {
            @Override
            public PickupLocation createFromParcel(Parcel in) {
                return new PickupLocation(in);
            }

            @Override
            public PickupLocation[] newArray(int size) {
                return new PickupLocation[size];
            }
        };
    }

    /** An excursion with its pickup locations. Empty texts read as "". */
    public static final class ExcursionRow implements Parcelable {
        /** The server's excursion id. */
        public final String code;
        public final String title;
        public final String description;
        public final String imageUrl;
        public final String bookingUrl;
        public final String timeDescription;
        public final String timeDetails;
        public final String priceDescription;
        public final String productSegments;
        public final String language;
        public final boolean favourite;
        public final ArrayList<PickupLocation> pickupPoints;

        /**
         * Reads the current row mostly through text, so null texts become "". imageUrl goes
         * through string and stays null when its column is null. The pickup list is kept as given,
         * not copied.
         */
        public ExcursionRow(Cursor cursor, ArrayList<PickupLocation> pickupPoints) {
            code = text(cursor, "excursion_id");
            title = text(cursor, "name");
            description = text(cursor, "description");
            imageUrl = string(cursor, "image_wide");
            bookingUrl = text(cursor, "bookingUrl");
            timeDescription = text(cursor, "time_description");
            timeDetails = text(cursor, "duration_description");
            priceDescription = text(cursor, "price_description");
            productSegments = text(cursor, "product_segments");
            language = text(cursor, "language_description");
            favourite = flag(cursor, "is_favourite");
            this.pickupPoints = pickupPoints;
        }

        /**
         * Mirrors writeToParcel field by field. favourite travels as an int, 1 for true and 0 for
         * false, and the pickup list is rebuilt with PickupLocation.CREATOR.
         */
        ExcursionRow(Parcel in) {
            code = in.readString();
            title = in.readString();
            description = in.readString();
            imageUrl = in.readString();
            bookingUrl = in.readString();
            timeDescription = in.readString();
            timeDetails = in.readString();
            priceDescription = in.readString();
            productSegments = in.readString();
            language = in.readString();
            favourite = in.readInt() == 1;
            pickupPoints = in.createTypedArrayList(PickupLocation.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(imageUrl);
            dest.writeString(bookingUrl);
            dest.writeString(timeDescription);
            dest.writeString(timeDetails);
            dest.writeString(priceDescription);
            dest.writeString(productSegments);
            dest.writeString(language);
            dest.writeInt(favourite ? 1 : 0);
            // Writes each list entry through its own writeToParcel, which the constructor reads
            // back via createTypedArrayList.
            dest.writeTypedList(pickupPoints);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ExcursionRow> CREATOR = new Creator<ExcursionRow>() {
            @Override
            public ExcursionRow createFromParcel(Parcel in) {
                return new ExcursionRow(in);
            }

            @Override
            public ExcursionRow[] newArray(int size) {
                return new ExcursionRow[size];
            }
        };
    }

    /** The place a voucher belongs to. */
    public static final class Place {
        public final String name;
        public final String address;
        public final String city;
        public final String phoneNumber;
        public final String logoUrl;
        public final String imageUrl;

        /**
         * Every place column is read as it stands, so any of them may be null. VoucherRow only
         * builds a Place when place_id is not null.
         */
        Place(Cursor cursor) {
            name = string(cursor, "place_name");
            address = string(cursor, "place_address");
            city = string(cursor, "place_city");
            phoneNumber = string(cursor, "place_phone");
            logoUrl = string(cursor, "place_logo");
            imageUrl = string(cursor, "place_image");
        }
    }

    /** A voucher read from a VoucherContract cursor; hotel is its place, null when none is stored. */
    public static final class VoucherRow {
        public final long id;
        public final String title;
        public final String subtitle;
        /** The place's type: restaurant, localTip, event, onlyVoucher or other. */
        public final String category;
        public final boolean featured;
        /**
         * This is the only non-final field, so it can be changed after the row is read.
         */
        public boolean consumed;
        public final long startTime;
        public final long endTime;
        public final String logoUrl;
        public final String imageUrl;
        public final Place hotel;

        public VoucherRow(Context context, Cursor cursor) {
            id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            title = string(cursor, "name");
            subtitle = string(cursor, "description");
            category = string(cursor, "type");
            featured = flag(cursor, "is_featured");
            consumed = flag(cursor, "consumed");
            // start and end are read as longs. VoucherQueries treats a voucher as valid at a time
            // t when start <= t < end.
            startTime = cursor.getLong(cursor.getColumnIndexOrThrow("start"));
            endTime = cursor.getLong(cursor.getColumnIndexOrThrow("end"));
            logoUrl = string(cursor, "image_mini");
            imageUrl = string(cursor, "image_wide");
            // The place columns are read only when place_id holds a value. With a null place_id,
            // hotel is null and the three getters below return null.
            hotel = cursor.isNull(cursor.getColumnIndexOrThrow("place_id")) ? null : new Place(cursor);
        }

        public String getOwnerName() {
            return hotel == null ? null : hotel.name;
        }

        public String getPhoneNumber() {
            return hotel == null ? null : hotel.phoneNumber;
        }

        /** The place's address, or its city when it has none. */
        public String getLocation() {
            if (hotel == null) {
                return null;
            }
            // An empty or null address falls back to the city: address "" and city "Chania" gives
            // "Chania".
            return TextUtils.isEmpty(hotel.address) ? hotel.city : hotel.address;
        }
    }

    /** A hotel activity; priceInfo is its price text. */
    public static final class HotelActivityRow {
        public final String name;
        public final String description;
        public final String imageUrl;
        public final String priceInfo;
        public final String bookingUrl;
        public final boolean favourite;

        /**
         * Unlike ExcursionRow, texts are read with string, so null columns stay null here.
         */
        public HotelActivityRow(Cursor cursor) {
            name = string(cursor, "name");
            description = string(cursor, "description");
            imageUrl = string(cursor, "image_wide");
            priceInfo = string(cursor, "price_description");
            bookingUrl = string(cursor, "bookingUrl");
            favourite = flag(cursor, "is_favourite");
        }
    }

    /**
     * A point of interest by row id. Without a stored image (or without the row) imageUrl is the
     * placeholder picture.
     */
    public static final class ExperienceRow {
        public String poiId;
        public String name;
        public String description;
        public String imageUrl;
        public double latitude;
        public double longitude;

        /**
         * Queries the points of interest by _id. With no matching row, every field keeps its
         * default (null texts and 0.0 coordinates), except imageUrl.
         */
        public ExperienceRow(Context context, long id) {
            Cursor cursor = context.getContentResolver().query(EventsContract.CONTENT_URI, null,
                    "_id = ?", new String[] { String.valueOf(id) }, null);
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                poiId = string(cursor, "poi_id");
                name = string(cursor, "name");
                description = string(cursor, "description");
                imageUrl = string(cursor, "image_wide");
                latitude = number(cursor, "lat");
                longitude = number(cursor, "lon");
            }
            // Closed before the fallback, which needs only the package name and resource id.
            cursor.close();
            // An empty or missing image becomes an android.resource URI built from the package
            // name and the placeholder drawable's resource id, so imageUrl is never empty after
            // construction.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "android.resource://" + context.getPackageName() + "/"
                        + R.drawable.ic_pic_placeholder_big;
            }
        }
    }
}
