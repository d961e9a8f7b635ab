/*
 * Tests that UpdateService's POI, excursion and hotel-activity actions write the provider tables,
 * and that a run with a narrower trip drops rows that are absent from the server's reply while
 * keeping other destinations' rows. setUp starts a trip; each test then calls syncAll, which runs
 * the three actions through sync and waits for the hotel activities, the part written later.
 * Results are read back with column and compared as ordered lists.
 */
package se.syrenor.itinerary.utils.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import se.syrenor.itinerary.AppTestCase;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.prefs.FeatureFlags;
import se.syrenor.view.storage.contract.ContentContract;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.ExcursionDatesContract;
import se.syrenor.view.storage.contract.ExcursionPickupLocationsContract;
import se.syrenor.view.storage.contract.ExcursionsContract;
import se.syrenor.view.storage.contract.VoucherContract;

/**
 * UpdateService's three actions against the stand-in server fill the provider, and a later
 * sync removes what the server no longer lists.
 */
public class UpdateServiceTest extends AppTestCase {

    private Context context;
    private TripSettings settings;

    @Before
    public void setUpTrip() {
        context = RuntimeEnvironment.getApplication();
        // Trip settings are kept in a field so a test can change the dates between two syncs.
        settings = startTrip().settings;
        // No dates at first: the excursions are asked for without a range.
        settings.startDate = null;
        settings.endDate = null;
    }

    @Test
    public void syncFillsTheProviderFromTheServer() {
        syncAll();

        // All seven points of interest of destination 11 are stored.
        assertEquals(list("101", "102", "103", "104", "105", "106", "107"),
                column(EventsContract.CONTENT_URI, "poi_id", "destination_id = '11'"));
        assertEquals(list("restaurant"), column(EventsContract.CONTENT_URI, "type", "poi_id = '101'"));
        assertEquals(list("1", "2", "3"), column(VoucherContract.CONTENT_URI, "voucher_id", null));
        assertEquals(list("E1", "E2"), column(ExcursionsContract.CONTENT_URI, "excursion_id", null));
        assertEquals(list("Sunwing Resort Chania", "Chania bus station"), column(
                ExcursionPickupLocationsContract.CONTENT_URI, "name", "excursion_id = 'E1'"));
        // The availability of each of E1's dates.
        assertEquals(list("12", "3", "20"), column(ExcursionDatesContract.CONTENT_URI, "availability",
                "excursion_id = 'E1'"));
        assertEquals(list("Cooking class", "Sunrise yoga"),
                column(ContentContract.CONTENT_URI, "name", "destination_id = '11'"));
        assertEquals(list("From 35 EUR"),
                column(ContentContract.CONTENT_URI, "price_description", "hotel_activity_id = '301'"));
        // The sync also stores a feature flag read back through FeatureFlags.
        assertTrue(FeatureFlags.getBoolean(context, "WEB_BOOKING_ENABLED", false));
    }

    @Test
    public void secondSyncSweepsWhatTheServerNoLongerLists() {
        syncAll();
        // Rows an earlier run left: a POI, a voucher and a hotel activity the server no longer
        // lists, and a POI of another destination.
        insert(EventsContract.CONTENT_URI, "destination_id", "11", "poi_id", "999", "name", "Closed");
        insert(EventsContract.CONTENT_URI, "destination_id", "12", "poi_id", "998", "name", "Elsewhere");
        // Voucher 99 belongs to POI 101, which stays, so only the voucher list decides whether it
        // goes.
        insert(VoucherContract.CONTENT_URI, "destination_id", "11", "poi_id", "101", "voucher_id", "99");
        insert(ContentContract.CONTENT_URI, "destination_id", "11", "hotel_activity_id", "399", "name", "Old");
        // The trip now covers 12-13 June 2030: only E2 has a date then.
        settings.startDate = new GregorianCalendar(2030, 5, 12, 10, 0).getTime();
        settings.endDate = new GregorianCalendar(2030, 5, 13, 18, 0).getTime();

        syncAll();

        assertEquals(list("101", "102", "103", "104", "105", "106", "107"),
                column(EventsContract.CONTENT_URI, "poi_id", "destination_id = '11'"));
        // The row of destination 12 survives, because removal covers only the synced destination.
        assertEquals(list("998"), column(EventsContract.CONTENT_URI, "poi_id", "destination_id = '12'"));
        assertEquals(list("1", "2", "3"), column(VoucherContract.CONTENT_URI, "voucher_id", null));
        // E1 is gone, and its pickup locations and dates with it.
        assertEquals(list("E2"), column(ExcursionsContract.CONTENT_URI, "excursion_id", null));
        assertEquals(list("E2"), column(ExcursionPickupLocationsContract.CONTENT_URI, "excursion_id", null));
        assertEquals(list("E2"), column(ExcursionDatesContract.CONTENT_URI, "excursion_id", null));
        // The old activity 399 is removed, and the two current ones remain.
        assertEquals(list("Cooking class", "Sunrise yoga"),
                column(ContentContract.CONTENT_URI, "name", null));
    }

    /**
     * The last_updated value of activity 301 is read before syncing; waiting until it exists and
     * differs keeps a second call from returning on the first run's value.
     */
    private void syncAll() {
        List<String> before = column(ContentContract.CONTENT_URI, "last_updated", "hotel_activity_id = '301'");
        for (String action : new String[] { "UPDATE_POIS", "UPDATE_EXCURSIONS", "UPDATE_HOTEL_ACTIVITIES" }) {
            sync(action);
        }
        // The hotel activities come back through an asynchronous call, written on the main thread.
        waitUntil(() -> {
            List<String> now = column(ContentContract.CONTENT_URI, "last_updated", "hotel_activity_id = '301'");
            return !now.isEmpty() && !now.equals(before);
        });
    }

    private void insert(Uri uri, String... keyValues) {
        ContentValues values = new ContentValues();
        // Arguments come in key, value pairs; an odd count makes keyValues[i + 1] throw.
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put(keyValues[i], keyValues[i + 1]);
        }
        // Set after the pairs, so a last_updated given there is overwritten.
        values.put("last_updated", "1");
        context.getContentResolver().insert(uri, values);
    }

    /**
     * Arrays.asList gives a fixed-size list that equals column's result only when all elements
     * match in the same order.
     */
    private static List<String> list(String... values) {
        return java.util.Arrays.asList(values);
    }
}
