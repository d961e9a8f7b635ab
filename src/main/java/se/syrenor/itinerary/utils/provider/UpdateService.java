/*
 * Keeps the local content provider tables in step with the remote service for one destination at a
 * time, covering points of interest with their vouchers, excursions with their pickup points and
 * dates, and hotel activities. Points of interest and excursions are fetched with blocking calls
 * on the worker thread, while hotel activities are requested asynchronously, so their results
 * arrive in success or failure. Each sync stamps every row it writes with one shared timestamp,
 * and decides per row between insert and update with a query. It then deletes rows whose stamp
 * differs and applies the whole list as a single batch.
 */
package se.syrenor.itinerary.utils.provider;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.ExcursionList;
import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.excursions.Excursion;
import se.syrenor.dto.excursions.ExcursionDate;
import se.syrenor.dto.hotelactivity.HotelActivity;
import se.syrenor.dto.hotelactivity.HotelActivityList;
import se.syrenor.dto.image.Image;
import se.syrenor.dto.pickupPoint.PickupPoint;
import se.syrenor.dto.poi.Meta;
import se.syrenor.dto.poi.PoiResponse;
import se.syrenor.dto.poi.PointOfInterest;
import se.syrenor.dto.poi.Voucher;
import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.prefs.FeatureFlags;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImagePreloader;
import se.syrenor.itinerary.utils.date.DateFormatter;
import se.syrenor.network.retrofit.ApolloServiceProvider;
import se.syrenor.network.retrofit.ApolloServiceSync;
import se.syrenor.view.storage.contract.ContentContract;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.ExcursionDatesContract;
import se.syrenor.view.storage.contract.ExcursionPickupLocationsContract;
import se.syrenor.view.storage.contract.ExcursionsContract;
import se.syrenor.view.storage.contract.VoucherContract;

/**
 * Service for updating POI, Excursions and Hotel activities.
 *
 */
public class UpdateService extends IntentService implements Callback {
    /**
     * Only the row id is projected because the existence checks read nothing but getCount(); this
     * array is used by the point-of-interest lookup.
     */
    final String[] idProjection = new String[] { "_id" };

    /**
     * Serves twice for each point of interest: as the existence query's selection and as the
     * update's selection, both bound to the same single id argument.
     */
    final String poiIdSelection = "poi_id = ?";
    final String[] excursionProjection = new String[] { "_id" };
    /**
     * Matches an excursion row by its remote id; like the point-of-interest selection, it is used
     * both to test for an existing row and to target the update.
     */
    final String excursionIdSelection = "excursion_id = ?";
    final String[] pickupPointProjection = new String[] { "_id" };
    /**
     * Vouchers are matched by voucher_id alone, so a voucher id already stored under any point of
     * interest is updated in place, not inserted again.
     */
    final String voucherIdSelection = "voucher_id = ?";
    final String[] voucherProjection = new String[] { "_id" };
    final String pickupLocationSelection = "pickup_locations_id= ?";
    /**
     * Obtained once in the constructor and used only by buildVoucherOperations, which turns
     * voucher start and end strings into epoch milliseconds.
     */
    private final DateFormatter dateFormatter;
    final String[] hotelActivityProjection = new String[] { "_id" };
    /**
     * Hotel activity rows live under ContentContract and are matched by this column for the
     * insert-or-update decision in success.
     */
    final String hotelActivityIdSelection = "hotel_activity_id = ?";
    /**
     * Overwritten from the "DATA" extra at the start of every intent; only the hotel-activity
     * branch reads it, when it builds the request.
     */
    private Destination destination;

    /**
     * The name given to the IntentService superclass names its worker thread; the formatter is
     * fetched here so it is ready before any intent is handled.
     */
    public UpdateService() {
        super("UpdateService");
        dateFormatter = DateFormatter.getInstance();
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time, and dispatches on the action
     * string; an action other than the three handled ones leaves storage untouched.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        long start = System.currentTimeMillis();
        String action = intent.getAction();
        destination = intent.getParcelableExtra("DATA");

        // Point-of-interest sync: fetch all POIs for the destination, upsert them and their
        // vouchers, and drop rows the response no longer contains.
        if ("UPDATE_POIS".equals(action)) {

            Destination destination = intent.getParcelableExtra("DATA");

            if (destination != null) {

                int destinationId = destination.getId();

                // One value shared by every row and every stale-row delete in this run; rows
                // written by this run carry it, so any row with a different stamp was not in the
                // response.
                String timestamp = String.valueOf(System.currentTimeMillis());

                ApolloServiceSync apolloServiceSync = ((ApolloServiceProvider) getApplication())
                        .getSyncService();
                se.syrenor.dto.Response<PoiResponse> poiResponse = null;
                // The blocking call runs inside the try so that any failure leaves poiResponse
                // null, which skips all writing below.
                try {
                    poiResponse = apolloServiceSync.getPoiForDestination(String
                            .valueOf(destinationId));
                } catch (Exception e) {
                    // Observers of the events URI are notified even though nothing was written, so
                    // a screen waiting on this sync still hears back.
                    getContentResolver().notifyChange(EventsContract.CONTENT_URI, null);
                    e.printStackTrace();
                }
                if (poiResponse != null && poiResponse.getData() != null) {
                    List<PointOfInterest> allPois = poiResponse.getData().getAll();
                    ContentResolver contentResolver = getContentResolver();
                    ContentProviderOperation.Builder builder;
                    // Every insert, update and delete for this destination is collected here and
                    // applied in one applyBatch call at the end, in list order.
                    ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
                    for (PointOfInterest pointOfInterest : allPois) {
                        String selectionArgs[] = new String[] { String
                                .valueOf(pointOfInterest.getId()) };

                        ContentValues values = new ContentValues();
                        values.put("destination_id", destinationId);
                        values.put("poi_id", pointOfInterest.getId());
                        values.put("name", pointOfInterest.getName());
                        // Each field of the point of interest maps to one column; the values
                        // object is reused for the insert or the update chosen below.
                        values.put("phoneNumber",
                                pointOfInterest.getPhoneNumber());
                        values.put("address", pointOfInterest.getAddress());
                        values.put("city", pointOfInterest.getCity());
                        values.put("country", pointOfInterest.getCountry());
                        // The boolean is stored as 1 or 0.
                        values.put("recommended",
                                pointOfInterest.isRecommended() ? 1 : 0);
                        values.put("recommendedText",
                                pointOfInterest.getRecomendedText());
                        values.put("type", pointOfInterest.getType());
                        values.put("lat", pointOfInterest.getLat());
                        values.put("lon", pointOfInterest.getLon());
                        values.put("description", pointOfInterest.getDescription());
                        values.put("startTime", pointOfInterest.getStart());
                        values.put("endTime", pointOfInterest.getEnd());
                        values.put("price", pointOfInterest.getPrice());
                        values.put("openingHours", pointOfInterest.getOpenHours());
                        values.put("last_updated", timestamp);
                        // 1 only when the voucher list is non-null and has at least one entry; a
                        // null list and an empty list both give 0.
                        values.put(
                                "has_voucher",
                                pointOfInterest.getVouchers() != null
                                        && pointOfInterest.getVouchers().size() > 0 ? 1 : 0);
                        // Without metadata the three columns are set to empty strings, which also
                        // overwrites values from an earlier sync on update.
                        Meta metaData = pointOfInterest.getMetaData();
                        if (metaData != null) {
                            values.put("fsq_category", metaData.getCategory());
                            values.put("fsq_rating", metaData.getRating());
                            values.put("fsq_url", metaData.getUrl());
                        } else {
                            values.put("fsq_category", "");
                            values.put("fsq_rating", "");
                            values.put("fsq_url", "");
                        }
                        values.put("is_featured", pointOfInterest.isFeatured());

                        // Only the first image is stored and preloaded; with a null or empty list
                        // the image columns are not put at all, so an update keeps the old ones.
                        List<Image> images = pointOfInterest.getImages();
                        if (images != null) {
                            if (images.size() > 0) {
                                Image image = images.get(0);
                                values.put("image_list", image.mListImage);
                                values.put("image_mini", image.mMiniImage);
                                values.put("image_small", image.mSmallImage);
                                values.put("image_wide", image.mWideImage);
                                ImagePreloader.preload(this, image);
                            }
                        }
                        // The existence check runs now, before the batch is applied, so the
                        // insert-or-update choice reflects the table as it is while the batch is
                        // being built.
                        Cursor cursor = contentResolver.query(EventsContract.CONTENT_URI,
                                idProjection, poiIdSelection, selectionArgs, null);
                        int count = cursor.getCount();
                        cursor.close();
                        // A count of 0 means no row with this poi_id exists, so a new row is
                        // inserted; otherwise every matching row is updated with the same values.
                        if (count == 0) {
                            builder = ContentProviderOperation
                                    .newInsert(EventsContract.CONTENT_URI);
                            builder.withValues(values);
                            batch.add(builder.build());
                        } else {
                            builder = ContentProviderOperation
                                    .newUpdate(EventsContract.CONTENT_URI);
                            builder.withValues(values);
                            builder.withSelection(poiIdSelection, selectionArgs);
                            batch.add(builder.build());
                        }

                        // Voucher inserts and updates for this point of interest go in right after
                        // its own row, each stamped with the same timestamp.
                        batch.addAll(buildVoucherOperations(destinationId, contentResolver,
                                pointOfInterest, timestamp));

                        // Remove any vouchers that no longer exist for this POI
                        selectionArgs = new String[] { pointOfInterest.getId(), timestamp };
                        // Deletes this POI's vouchers that were not restamped in this run; for
                        // example, if the previous run wrote vouchers A, B and C with "1000" and
                        // this run writes A and B with "2000", only C is removed.
                        builder = ContentProviderOperation
                                .newDelete(VoucherContract.CONTENT_URI);
                        builder.withSelection(
                                "poi_id = ? AND last_updated != ?",
                                selectionArgs);
                        batch.add(builder.build());
                    }

                    try {
                        String selectionArgs[] = new String[] { String.valueOf(destinationId),
                                timestamp };

                        // Added last so it runs after every update has restamped surviving rows;
                        // if it ran first, rows about to be updated would be deleted and their
                        // updates would match nothing.
                        builder = ContentProviderOperation
                                .newDelete(EventsContract.CONTENT_URI);
                        builder.withSelection(
                                "destination_id = ? AND last_updated != ?",
                                selectionArgs);
                        batch.add(builder.build());
                        // With an empty POI list the batch holds only this delete, which removes
                        // every stored POI for the destination. RemoteException and
                        // OperationApplicationException are only printed, so a failed batch leaves
                        // no sign beyond the log.
                        getContentResolver().applyBatch(
                                "com.kuoni.itinerary.provider",
                                batch);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (OperationApplicationException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A POI update intent must carry a Destination in the "DATA" extra; without it the
                // intent fails with this exception.
                throw new IllegalArgumentException("Destination was null!");
            }

        } else if ("UPDATE_EXCURSIONS".equals(action)) {
            syncExcursions(intent);
        } else if ("UPDATE_HOTEL_ACTIVITIES".equals(action)) {

            // Unlike the other two branches, this reads the field set at the top of
            // onHandleIntent, not a fresh extra.
            if (destination != null) {

                ApolloServiceProvider app = (ApolloServiceProvider) getApplication();
                // The call is asynchronous with this service as the Callback, so onHandleIntent
                // returns at once and the results are written later in success, or reported in
                // failure.
                app.getService().getHotelActivitiesForDestination(String.valueOf(destination.getId()), this);

            } else {
                throw new IllegalArgumentException("Destination was null!");
            }
        }
        long taken = System.currentTimeMillis() - start;
    }

    /**
     * Same stamp, upsert and stale-delete scheme as the POI branch, with two child tables per
     * excursion. The fetch is narrowed to the trip's date range when the trip model has both
     * dates.
     */
    private void syncExcursions(Intent intent) {

        Destination destination = intent.getParcelableExtra("DATA");

        if (destination != null) {

            int destinationId = destination.getId();
            // Shared by excursion, pickup point and excursion date rows, so one timestamp drives
            // the stale deletes in all three tables.
            String timestamp = String.valueOf(System.currentTimeMillis());

            ApolloServiceSync apolloServiceSync = ((ApolloServiceProvider) getApplication())
                    .getSyncService();
            ExcursionList excursionList = null;
            // The trip model comes from the application object; reading its settings happens
            // inside the try below, so an exception there is handled like a failed fetch.
            TripModel tripModel = ((ApolloApplication) getApplication()).tripModel;
            try {
                // Both dates must be present to use the ranged request; with either missing, the
                // unbounded request is used.
                boolean hasTripDates = tripModel.settings != null
                        && tripModel.settings.getEndDate() != null
                        && tripModel.settings.getStartDate() != null;
                if (hasTripDates) {
                    Date startDate = tripModel.settings.getStartDate();
                    Date endDate = tripModel.settings.getEndDate();

                    // The java.util.Date values are wrapped in joda DateTime so the shared
                    // formatter can render them as the strings the service call takes.
                    String formattedStartDate = DateFormatter.getInstance().format(new DateTime(startDate));
                    String formattedEndDate = DateFormatter.getInstance().format(new DateTime(endDate));

                    excursionList = apolloServiceSync.getExcursionsForDestination(
                            String.valueOf(destinationId), formattedStartDate, formattedEndDate);
                } else {
                    excursionList = apolloServiceSync.getExcursionsForDestination(String
                            .valueOf(destinationId));
                }
            } catch (Exception e) {
                // Any exception leaves excursionList null, so nothing is written; observers of the
                // excursions URI are notified anyway.
                getContentResolver().notifyChange(ExcursionsContract.CONTENT_URI, null);
                e.printStackTrace();
            }
            if (excursionList != null) {
                List<Excursion> allExcursions = excursionList.getExcursions();
                ContentResolver contentResolver = getContentResolver();

                ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

                ContentProviderOperation.Builder builder;
                // A null excursion list skips the loop, but the destination-level delete still
                // runs, so every stored excursion for the destination is removed.
                if (allExcursions != null) {
                    for (Excursion excursion : allExcursions) {
                        ContentValues values = new ContentValues();
                        values.put("destination_id", destinationId);
                        values.put("name", excursion.getName());
                        values.put("excursion_id", excursion.getId());
                        values.put("description",
                                excursion.getDescription());
                        values.put("currency", excursion.getCurrency());
                        values.put("price_description",
                                excursion.getPriceDescription());
                        values.put("short_price_description",
                                excursion.getShortPriceDescription());
                        values.put("time_description",
                                excursion.getTimeDescription());
                        values.put("lat", excursion.getLat());
                        values.put("lon", excursion.getLon());
                        values.put("last_updated", timestamp);
                        values.put("bookingUrl",
                                excursion.getBookingUrl());
                        values.put("time_description_short",
                                excursion.getShortTimeDescription());
                        values.put("duration_description",
                                excursion.getDurationDescription());
                        values.put("product_segments",
                                excursion.getProductSegmentsString());
                        values.put("language_description",
                                excursion.getLanguageDescription());
                        values.put("suitability_description",
                                excursion.getSuitabilityDescription());

                        List<Image> images = excursion.getImages();
                        if (images != null) {
                            if (images.size() > 0) {
                                Image image = images.get(0);
                                values.put("image_list", image.mListImage);
                                values.put("image_mini", image.mMiniImage);
                                values.put("image_small", image.mSmallImage);
                                values.put("image_wide", image.mWideImage);
                                ImagePreloader.preload(this, image);
                            }
                        }
                        // The existence check happens before the batch runs, so it sees the table
                        // as it was when this sync started building operations.
                        String selectionArgs[] = new String[] { String.valueOf(excursion.getId()) };
                        Cursor cursor = contentResolver.query(ExcursionsContract.CONTENT_URI,
                                excursionProjection, excursionIdSelection, selectionArgs, null);
                        int count = cursor.getCount();
                        cursor.close();

                        if (count == 0) {
                            builder = ContentProviderOperation
                                    .newInsert(ExcursionsContract.CONTENT_URI);
                            builder.withValues(values);
                            batch.add(builder.build());
                        } else {
                            builder = ContentProviderOperation
                                    .newUpdate(ExcursionsContract.CONTENT_URI);
                            builder.withValues(values);
                            builder.withSelection(excursionIdSelection, selectionArgs);
                            batch.add(builder.build());
                        }
                        // Pickup points are never updated, only inserted fresh with the new stamp;
                        // the delete below then removes the copies from earlier runs.
                        batch.addAll(buildPickupPointOperations(excursion, timestamp));

                        // Remove any PickupPoints that no longer exist for this excursion
                        selectionArgs = new String[] { excursion.getId(), timestamp };
                        // Removes this excursion's pickup rows with an older stamp; for example,
                        // rows stamped "1000" go away while the ones just inserted with "2000"
                        // remain.
                        builder = ContentProviderOperation
                                .newDelete(ExcursionPickupLocationsContract.CONTENT_URI);
                        builder.withSelection("excursion_id = ? AND last_updated != ?",
                                selectionArgs);
                        batch.add(builder.build());

                        // Excursion dates follow the same insert-then-delete-old pattern as the
                        // pickup points.
                        batch.addAll(buildExcursionDateOperations(excursion, timestamp));

                        // Remove any ExcursionDates that no longer exist for this excursion
                        selectionArgs = new String[] { excursion.getId(), timestamp };
                        builder = ContentProviderOperation
                                .newDelete(ExcursionDatesContract.CONTENT_URI);
                        builder.withSelection(
                                "excursion_id = ? AND last_updated != ?",
                                selectionArgs);
                        batch.add(builder.build());
                    }
                }

                try {
                    String selectionArgs[] = new String[] { String.valueOf(destinationId),
                            timestamp };

                    // Placed after all per-excursion operations so that restamped excursions
                    // survive and only excursions absent from the response are deleted.
                    builder = ContentProviderOperation
                            .newDelete(ExcursionsContract.CONTENT_URI);
                    builder.withSelection(
                            "destination_id = ? AND last_updated != ?",
                            selectionArgs);
                    batch.add(builder.build());
                    // Both exception types are only printed, so the method returns normally after
                    // a failed batch.
                    getContentResolver().applyBatch(
                            "com.kuoni.itinerary.provider",
                            batch);
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (OperationApplicationException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // An excursion update intent without a Destination in "DATA" fails here.
            throw new IllegalArgumentException("Destination was null!");
        }
    }

    /**
     * Builds one insert per pickup point, each tied to the excursion's id and the run's timestamp.
     * A null or empty list yields an empty list, so only the caller's delete affects that
     * excursion's pickup rows.
     */
    private static List<ContentProviderOperation> buildPickupPointOperations(Excursion excursion,
            String timestamp) {
        ArrayList<ContentProviderOperation> pickupOperations = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder builder;
        List<PickupPoint> pickupPoints = excursion.getPickupPoints();
        if (pickupPoints != null && !pickupPoints.isEmpty()) {
            for (PickupPoint pickupPoint : pickupPoints) {
                ContentValues pickUpPointValues = new ContentValues();
                pickUpPointValues.put("excursion_id",
                        excursion.getId());
                pickUpPointValues.put("lat",
                        pickupPoint.getLat());
                pickUpPointValues.put("lon",
                        pickupPoint.getLon());
                pickUpPointValues.put("name",
                        pickupPoint.getName());
                // The stamp lets the caller's delete tell these new rows from copies left by
                // earlier syncs.
                pickUpPointValues.put("last_updated", timestamp);
                builder = ContentProviderOperation
                        .newInsert(ExcursionPickupLocationsContract.CONTENT_URI);
                builder.withValues(pickUpPointValues);
                pickupOperations.add(builder.build());
            }
        }
        return pickupOperations;
    }

    /**
     * Builds one insert per excursion date with its availability, booking URL, start and end, and
     * note. It returns an empty list for a null or empty date list and never updates existing
     * rows.
     */
    private static List<ContentProviderOperation> buildExcursionDateOperations(Excursion excursion,
            String timestamp) {
        ArrayList<ContentProviderOperation> excursionDateOperations = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder builder;
        List<ExcursionDate> excursionDates = excursion.getExcursionDates();
        if (excursionDates != null && !excursionDates.isEmpty()) {
            for (ExcursionDate excursionDate : excursionDates) {
                ContentValues excursionDateValues = new ContentValues();
                excursionDateValues.put("availability",
                        excursionDate.getAvailability());
                excursionDateValues.put("booking_url",
                        excursionDate.getBookingUrl());
                excursionDateValues.put("end_date",
                        excursionDate.getEndDateTime());
                excursionDateValues.put("start_date",
                        excursionDate.getStartDateTime());
                excursionDateValues.put("note", excursionDate.getNote());
                excursionDateValues.put("excursion_id", excursion.getId());
                excursionDateValues.put("last_updated", timestamp);
                builder = ContentProviderOperation
                        .newInsert(ExcursionDatesContract.CONTENT_URI);
                builder.withValues(excursionDateValues);
                excursionDateOperations.add(builder.build());
            }
        }
        return excursionDateOperations;
    }

    /**
     * Instance method because it uses the shared date formatter and this service as the context
     * for preloading. It returns an insert or update for each voucher, chosen by a voucher_id
     * query, and an empty list when the POI has no vouchers.
     */
    private List<ContentProviderOperation> buildVoucherOperations(int destinationId,
            ContentResolver contentResolver, PointOfInterest pointOfInterest, String timestamp) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder builder;
        List<Voucher> vouchers = pointOfInterest.getVouchers();
        if (vouchers != null && !vouchers.isEmpty()) {
            for (Voucher voucher : vouchers) {
                ContentValues voucherValues = new ContentValues();
                voucherValues.put("poi_id", pointOfInterest.getId());
                voucherValues.put("voucher_id", voucher.getId());
                voucherValues.put("description", voucher.getDescription());

                // The start string is parsed by the shared formatter and stored as epoch
                // milliseconds; the end date below is handled the same way.
                long startDateInMillis = dateFormatter.parse(voucher.getStart()).getMillis();
                voucherValues.put("start", startDateInMillis);

                long endDateInMillis = dateFormatter.parse(voucher.getEnd()).getMillis();
                voucherValues.put("end", endDateInMillis);

                voucherValues.put("name", voucher.getName());
                voucherValues.put("open_hours", voucher.getOpenHours());
                voucherValues.put("last_updated", timestamp);
                // Vouchers take their coordinates and type from the owning point of interest, not
                // from the voucher.
                voucherValues.put("lat", pointOfInterest.getLat());
                voucherValues.put("lon", pointOfInterest.getLon());
                // The destination id is stored here as a string, while the POI, excursion and
                // hotel-activity rows store it as an int.
                voucherValues.put("destination_id", String.valueOf(destinationId));
                voucherValues.put("type", pointOfInterest.getType());
                voucherValues.put("is_featured", voucher.isFeatured());

                List<Image> image = voucher.getImages();
                if (image != null) {
                    if (image.size() > 0) {
                        Image image1 = image.get(0);
                        voucherValues.put("image_list", image1.mListImage);
                        voucherValues.put("image_mini", image1.mMiniImage);
                        voucherValues.put("image_small", image1.mSmallImage);
                        voucherValues.put("image_wide", image1.mWideImage);
                        ImagePreloader.preload(this, image1);
                    }
                }

                // Looked up by voucher_id only, so the insert-or-update choice ignores which POI
                // owned the stored row.
                String selectionArgs[] = new String[] { String.valueOf(voucher.getId()) };
                Cursor voucherCursor = contentResolver.query(VoucherContract.CONTENT_URI,
                        null, voucherIdSelection, selectionArgs, null);
                int voucherCount = voucherCursor.getCount();
                voucherCursor.close();

                if (voucherCount == 0) {
                    builder = ContentProviderOperation
                            .newInsert(VoucherContract.CONTENT_URI);
                    builder.withValues(voucherValues);
                    batch.add(builder.build());
                } else {
                    builder = ContentProviderOperation
                            .newUpdate(VoucherContract.CONTENT_URI);
                    builder.withValues(voucherValues);
                    builder.withSelection(voucherIdSelection, selectionArgs);
                    batch.add(builder.build());
                }
            }
        }
        return batch;
    }

    /**
     * Invoked with the parsed response of the hotel-activity request started in onHandleIntent; it
     * builds and applies its own batch with the same stamp and stale-delete scheme.
     */
    @Override
    public void success(Object o, Response response) {
        // The raw callback object is cast unchecked to a hotel-activity response; a null object or
        // null data ends the method without writing.
        se.syrenor.dto.Response<HotelActivityList> hotelActivityResponse = (se.syrenor.dto.Response) o;
        if (hotelActivityResponse != null && hotelActivityResponse.getData() != null) {
                HotelActivityList hotelActivityList = hotelActivityResponse
                        .getData();
                List<HotelActivity> hotelActivities = hotelActivityList.getHotelActivities();
                // The web-booking flag is stored before any rows are built, and it is stored even
                // when the activity list is null.
                FeatureFlags.putBoolean(
                        UpdateService.this, "WEB_BOOKING_ENABLED",
                        hotelActivityList.isWebBookingEnabled());
                ContentResolver contentResolver = getContentResolver();
                ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
                ContentProviderOperation.Builder builder;
                // One stamp for every activity row written here and for the stale delete at the
                // end.
                String timeStamp = String.valueOf(System.currentTimeMillis());
                // The destination id below comes from the request URL's last path segment, which
                // must be numeric: a URL ending in /42 gives 42, and a non-numeric segment makes
                // parseInt throw NumberFormatException.
                String[] selectionArgs;
                // The destination the request named: a later intent may have replaced the field.
                int destinationId = Integer.parseInt(Uri.parse(response.getUrl()).getLastPathSegment());
                // A null activity list skips both the upserts and the stale delete, so stored
                // activities stay as they were; an empty list still runs the delete and clears
                // them.
                if (hotelActivities != null) {
                    for (HotelActivity hotelActivity : hotelActivities) {

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("destination_id", destinationId);
                        contentValues.put("name", hotelActivity.getName());
                        contentValues.put("hotel_activity_id",
                                hotelActivity.getId());
                        contentValues.put("description",
                                hotelActivity.getShortDescription());
                        contentValues.put("currency",
                                hotelActivity.getCurrency());
                        // Coordinates come from the activity's start location.
                        contentValues.put("lat", hotelActivity.getStartLocation()
                                .getLat());
                        contentValues.put("lon", hotelActivity.getStartLocation()
                                .getLon());
                        contentValues.put("last_updated", timeStamp);
                        contentValues.put("bookingUrl",
                                hotelActivity.getBookingUrl());
                        contentValues.put("duration_description",
                                hotelActivity.getDurationDescription());
                        // The three list fields are each flattened to one string by the activity's
                        // own helper before storage.
                        contentValues.put("product_segments", hotelActivity
                                .getListWithSeparatedStrings(hotelActivity.getSegmentations()));
                        contentValues.put("language_description", hotelActivity
                                .getListWithSeparatedStrings(hotelActivity.getSpokenLanguages()));
                        contentValues.put("suitability_description",
                                hotelActivity.getListWithSeparatedStrings(hotelActivity
                                        .getSuitabilities()));
                        contentValues.put("is_featured",
                                hotelActivity.isFeatured());
                        // The localized format string receives the standard price first and the
                        // currency second.
                        contentValues.put("price_description", String.format(
                                getResources().getString(R.string.hotel_activity_price_from),
                                hotelActivity.getStandardPrice(), hotelActivity.getCurrency()));

                        List<Image> images = hotelActivity.getImages();
                        if (images != null) {
                            if (images.size() > 0) {
                                Image image = images.get(0);
                                contentValues.put("image_list", image.mListImage);
                                contentValues.put("image_mini", image.mMiniImage);
                                contentValues.put("image_small", image.mSmallImage);
                                contentValues.put("image_wide", image.mWideImage);
                                ImagePreloader.preload(
                                        UpdateService.this, image);
                            }
                        }

                        // Existence is tested by hotel_activity_id in ContentContract, and that
                        // decides between insert and update.
                        selectionArgs = new String[] { String.valueOf(hotelActivity.getId()) };
                        Cursor cursor = contentResolver.query(ContentContract.CONTENT_URI,
                                hotelActivityProjection, hotelActivityIdSelection, selectionArgs,
                                null);
                        int count = cursor.getCount();
                        cursor.close();
                        if (count == 0) {
                            builder = ContentProviderOperation
                                    .newInsert(ContentContract.CONTENT_URI);
                            builder.withValues(contentValues);
                            batch.add(builder.build());
                        } else {
                            builder = ContentProviderOperation.newUpdate(ContentContract.CONTENT_URI);
                            builder.withValues(contentValues);
                            builder.withSelection(hotelActivityIdSelection, selectionArgs);
                            batch.add(builder.build());
                        }
                    }

                    // Remove any hotel activities that no longer exist for this destination
                    try {
                        // Removes this destination's activities with an older stamp; for example,
                        // with stored activities X and Y stamped "1000" and a response holding
                        // only X, now stamped "2000", Y is deleted.
                        selectionArgs = new String[] { String.valueOf(destinationId), timeStamp };
                        builder = ContentProviderOperation.newDelete(ContentContract.CONTENT_URI);
                        builder.withSelection("destination_id = ? AND last_updated != ?",
                                selectionArgs);
                        batch.add(builder.build());

                        // Applied in list order, so the delete runs after the updates have
                        // restamped surviving rows; exceptions are only printed.
                        getContentResolver().applyBatch(
                                "com.kuoni.itinerary.provider", batch);
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    } catch (OperationApplicationException e1) {
                        e1.printStackTrace();
                    }
                }

        }
    }

    /**
     * A failed hotel-activity request writes nothing but notifies observers of the hotel-activity
     * URI so they are not left waiting.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        getContentResolver().notifyChange(ContentContract.CONTENT_URI, null);

    }
}
