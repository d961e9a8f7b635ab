/*
 * Checks the main screen's inspiration sections and the local tips, events and voucher screens for
 * a trip to Chania that the tests store themselves, on the rows the excursion, hotel activity and
 * point-of-interest syncs write. Each test stores an active trip, syncs, builds a screen and waits
 * for its views to fill before asserting. Clicks are checked through started, which reads the next
 * started activity and asserts its class. Some tests insert extra event rows or mark a voucher
 * used through the content resolver to set up a case, and two tests recreate their activity to
 * check that a rotation brings back the same rows.
 */
package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.provider.UpdateService;
import se.syrenor.view.storage.contract.ContentContract;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.TripsContract;
import se.syrenor.view.storage.contract.VoucherContract;

/**
 * Inspiration, local tips, events and vouchers, on the points of interest,
 * excursions and hotel activities the sync stores for Chania from the stand-in server.
 */
public class InspirationScreensTest extends AppTestCase {

    private Application app;
    private Destination chania;

    /**
     * Destination 11, Chania, is parsed from JSON before each test; the id 11 is what the inserted
     * events' destination_id and the voucher list's DESTINATION extra must match.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        chania = new Gson().fromJson("{\"id\":11,\"name\":\"Chania\",\"lat\":35.5138,\"lon\":24.018}",
                Destination.class);
    }

    @Test
    public void inspirationShowsTheDestinationsSectionsAndRefreshes() {
        storeActiveTrip(416481, "Sunwing Resort Chania");
        syncChania();
        // The past event is added so the screen can be checked to leave it out.
        addPastEvent();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sections fill independently, so the test waits until all five are visible or
        // populated before reading any of them.
        waitUntil(() -> main.findViewById(R.id.voucher_section).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.hotel_activities_section).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.recommendation_section).getVisibility() == View.VISIBLE
                && ((ViewGroup) main.findViewById(R.id.eventList)).getChildCount() > 0
                && main.findViewById(R.id.tips_pager).getVisibility() == View.VISIBLE);

        // One recommended restaurant and two excursions, one dot each; cards in the pager
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.page_indicator)).getChildCount());
        // The pager's cards can arrive after the indicator dots, so the test waits for at least
        // one child.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.pager)).getChildCount() > 0);
        View card = ((ViewGroup) main.findViewById(R.id.pager)).getChildAt(0);
        assertEquals("Taverna Limani", text(card, R.id.header));
        card.performClick();
        // The card click passes the row id of the point of interest as POI_ID; here that id is
        // looked up by name in the events table.
        assertEquals(rowId(EventsContract.CONTENT_URI, "Taverna Limani"),
                started(main, RestaurantActivity.class).getLongExtra("POI_ID", 0));
        // The header names the trip's hotel, and the indicator has one dot per hotel activity, two
        // here.
        assertEquals("Activities at Sunwing Resort Chania",
                text(main.findViewById(R.id.hotel_activites_header), R.id.text));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.hotel_activities_page_indicator))
                .getChildCount());
        // The two coming events; the past one is left out
        ViewGroup events = main.findViewById(R.id.eventList);
        assertEquals(2, events.getChildCount());
        assertEquals("Summer music night", text(events.getChildAt(0), R.id.text1));
        // The single local tip gives one dot.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.tips_page_indicator)).getChildCount());
        // The featured voucher is the weekly one; three vouchers give the "more" link
        assertEquals("Free dessert", text(main, R.id.voucher_title));
        assertEquals("Old Harbour 101", text(main, R.id.voucher_location));
        View more = main.findViewById(R.id.voucher_more_view);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("More vouchers", text(more, R.id.more_info_title_view));

        // The voucher list is opened for the destination, checked by its id 11.
        more.performClick();
        Intent list = started(main, VouchersListActivity.class);
        assertEquals(11, ((Destination) list.getParcelableExtra("DESTINATION")).getId());
        // The featured voucher opens by its row id in the vouchers table.
        main.findViewById(R.id.inspiration_voucher).performClick();
        assertEquals(voucherRowId("Free dessert"),
                started(main, VoucherActivity.class).getLongExtra("VOUCHER_ROW_ID", 0));
        main.findViewById(R.id.more_events).performClick();
        assertNotNull(started(main, EventActivity.class));

        // Refresh: the spinner runs until the synced points of interest are delivered again
        while (shadowOf(app).getNextStartedService() != null) {
            // the sync MainActivity started on resume
        }
        // The loop above drains every service intent queued so far, including the sync started on
        // resume, so the next one read belongs to this refresh.
        shadowOf(main).clickMenuItem(R.id.refresh);
        // The spinner is found by walking the container's first child; see spinner below.
        ProgressBar spinner = spinner(main);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The refresh asks only for UPDATE_POIS; Robolectric records started services without
        // running them, so the test runs UpdateService itself to let the refresh complete and the
        // spinner hide.
        Intent pois = shadowOf(app).getNextStartedService();
        assertEquals("UPDATE_POIS", pois.getAction());
        Robolectric.buildService(UpdateService.class, pois).create().startCommand(0, 1);
        waitUntil(() -> spinner.getVisibility() == View.GONE);
        // After the refresh the pager still has three dots, so reloading neither drops nor
        // duplicates items.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.page_indicator)).getChildCount());
    }

    @Test
    public void hotelActivitiesAreShownForAnEligibleHotelOnly() {
        // Hotel 416500 is not eligible; the destination's activities are still synced, so in this
        // test the hidden section comes from the hotel alone.
        storeActiveTrip(416500, "Hotel Kydon");
        // The destination's hotel activities are stored (as by an earlier trip at 416481)
        syncChania();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.recommendation_section).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.tips_pager).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.hotel_activities_section).getVisibility());
        // The header is left with no child views rather than being filled and hidden.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.hotel_activites_header)).getChildCount());
    }

    @Test
    public void localTipsListBadgesAndATipWithItsVoucherAndMap() {
        storeActiveTrip(416481, "Sunwing Resort Chania");
        syncChania();
        Activity tips = Robolectric.buildActivity(ExperiencesActivity.class,
                ExperiencesActivity.newDestinationIntent(app, chania)).setup().get();
        ListView list = tips.findViewById(R.id.listView);
        // The list holds one tip, Lighthouse walk, whose voucher badge is visible.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lighthouse walk", text(row, R.id.title_view));
        assertEquals(View.VISIBLE, row.findViewById(R.id.has_voucher).getVisibility());

        // Clicking a tip starts another ExperiencesActivity for the details, carrying
        // EXPERIENCE_ROW_ID.
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        Intent details = started(tips, ExperiencesActivity.class);
        Activity tip = Robolectric.buildActivity(ExperiencesActivity.class, details).setup().get();
        assertEquals("Lighthouse walk", text(tip, R.id.header_title_text1));
        View voucher = tip.findViewById(R.id.voucher);
        assertEquals(View.VISIBLE, voucher.getVisibility());
        assertEquals("Boat ride -20 %", text(voucher, R.id.voucher_title));
        voucher.performClick();
        assertEquals(voucherRowId("Boat ride -20 %"),
                started(tip, VoucherActivity.class).getLongExtra("VOUCHER_ROW_ID", 0));
        tip.findViewById(R.id.map_button).performClick();
        Intent map = started(tip, ApolloMapActivity.class);
        // The map must receive the details' EXPERIENCE_ROW_ID as POI_ID; the -1 default makes a
        // missing extra fail.
        assertEquals(details.getLongExtra("EXPERIENCE_ROW_ID", 0), map.getLongExtra("POI_ID", -1));
    }

    @Test
    public void eventsAreGroupedByDayWithoutPastOnes() {
        storeActiveTrip(416481, "Sunwing Resort Chania");
        syncChania();
        addPastEvent();
        // Late jazz falls on 12 June 2030, the same day as Summer music night, so one day header
        // covers two events.
        ContentValues sameDay = new ContentValues();
        sameDay.put("destination_id", 11);
        sameDay.put("poi_id", "902");
        sameDay.put("type", "event");
        sameDay.put("name", "Late jazz");
        sameDay.put("startTime", "2030-06-12T22:00:00");
        app.getContentResolver().insert(EventsContract.CONTENT_URI, sameDay);

        ActivityController<EventActivity> controller = Robolectric.buildActivity(EventActivity.class,
                EventActivity.newEventIntent(app, chania)).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // Wednesday 12 June: two events; Friday 14 June: one
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Wednesday 12 June", rowText(list, 0, R.id.text));
        assertEquals("Summer music night", rowText(list, 1, R.id.title));
        assertEquals("Late jazz", rowText(list, 2, R.id.title));
        assertEquals("Friday 14 June", rowText(list, 3, R.id.text));
        assertEquals("Harbour market", rowText(list, 4, R.id.title));
        // Header rows are disabled, so they can't be clicked like events.
        assertFalse(list.getAdapter().isEnabled(0));
        // A rotation shows the same events again.
        controller.recreate();
        // After recreate the new activity has its own list view, which must fill to the same five
        // rows.
        ListView rotated = controller.get().findViewById(R.id.listView);
        waitUntil(() -> rotated.getAdapter().getCount() == 5);
    }

    @Test
    public void vouchersByCategoryAndOneVoucherIsConsumedOnceAfterConfirming() {
        storeActiveTrip(416481, "Sunwing Resort Chania");
        syncChania();
        ActivityController<VouchersListActivity> controller = Robolectric.buildActivity(
                VouchersListActivity.class, VouchersListActivity.createIntent(app, chania)).setup();
        Activity vouchers = controller.get();
        ListView list = vouchers.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // Six rows: three category headers, each followed by its one voucher, in the order
        // Restaurants, Local tips, Other vouchers.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Restaurants", rowText(list, 0, R.id.text));
        assertEquals("Free dessert", rowText(list, 1, R.id.text1));
        // The text3 view of a voucher row names the place that gives it.
        assertEquals("Taverna Limani", rowText(list, 1, R.id.text3));
        assertEquals("Local tips", rowText(list, 2, R.id.text));
        assertEquals("Boat ride -20 %", rowText(list, 3, R.id.text1));
        assertEquals("Other vouchers", rowText(list, 4, R.id.text));
        assertEquals("Free tasting", rowText(list, 5, R.id.text1));

        // The click is made on the row view the adapter builds, not through the list.
        list.getAdapter().getView(1, null, list).performClick();
        Intent one = started(vouchers, VoucherActivity.class);
        long id = voucherRowId("Free dessert");
        assertEquals(id, one.getLongExtra("VOUCHER_ROW_ID", 0));
        Activity voucher = Robolectric.buildActivity(VoucherActivity.class, one).setup().get();
        assertEquals("Free dessert", text(voucher, R.id.voucherTitle));
        assertEquals("Taverna Limani", text(voucher, R.id.voucherOwner));

        voucher.findViewById(R.id.call_button).performClick();
        Intent call = shadowOf(voucher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent carries the voucher owner's phone number.
        assertEquals(Uri.parse("tel:+302821000101"), call.getData());

        // Cancelling the confirmation keeps the voucher
        View consume = voucher.findViewById(R.id.consumeButton);
        // The consume button asks for confirmation first; the negative answer leaves consumed at 0
        // and the button enabled.
        consume.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consume.isEnabled());
        assertEquals(List.of("0"), consumed(id));

        // A second tap confirmed with the positive button sets consumed to 1, disables the button
        // and shows a toast.
        consume.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1"), consumed(id));
        assertFalse(consume.isEnabled());
        assertEquals("The voucher has been used", ShadowToast.getTextOfLatestToast());

        // Used: shown again with the button off, and gone from the list
        Activity again = Robolectric.buildActivity(VoucherActivity.class, one).setup().get();
        // A fresh VoucherActivity built from the same intent reads the stored flag and shows the
        // button disabled.
        assertFalse(again.findViewById(R.id.consumeButton).isEnabled());
        // The list drops from six to four rows: Free dessert goes, and with it the Restaurants
        // header that has no voucher left, so Boat ride moves to position 1.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("Boat ride -20 %", rowText(list, 1, R.id.text1));
        // A rotation shows the same list again.
        controller.recreate();
        ListView rotated = controller.get().findViewById(R.id.list_view);
        // The recreated activity's new list must come back with the same four rows, without the
        // used voucher.
        waitUntil(() -> rotated.getAdapter().getCount() == 4);
    }

    @Test
    public void aTipsVoucherIsHiddenOnceUsed() {
        storeActiveTrip(416481, "Sunwing Resort Chania");
        syncChania();
        // The tip's row id is taken first; then the voucher is marked used through the consume
        // URI, and exactly one row must change.
        long tipRow = rowId(EventsContract.CONTENT_URI, "Lighthouse walk");
        ContentValues used = new ContentValues();
        used.put("consumed", 1);
        assertEquals(1, app.getContentResolver().update(Uri.withAppendedPath(
                VoucherContract.CONTENT_CONSUME_VOUCHER, String.valueOf(voucherRowId("Boat ride -20 %"))),
                used, null, null));
        Activity tip = Robolectric.buildActivity(ExperiencesActivity.class,
                ExperiencesActivity.newExperienceIntent(app, tipRow)).setup().get();
        assertEquals("Lighthouse walk", text(tip, R.id.header_title_text1));
        // With its voucher consumed, the tip hides the voucher view while the tip itself still
        // shows.
        assertEquals(View.GONE, tip.findViewById(R.id.voucher).getVisibility());
    }

    /** Stores a trip to Chania at the hotel as the active trip, as the launch finds it, and opens it. */
    private void storeActiveTrip(int hotelId, String hotelName) {
        TripSettings settings = new TripSettings();
        settings.destination = chania;
        settings.hotel = new Gson().fromJson("{\"id\":" + hotelId + ",\"name\":\"" + hotelName + "\"}",
                Hotel.class);
        ContentValues values = new ContentValues();
        values.put("trip_id", "chania");
        values.put("name", "Chania");
        values.put("created", 1L);
        // The same TripModel is stored as JSON in the row and set on the application, so screens
        // that read either one see the same trip.
        TripModel trip = new TripModel(settings);
        values.put("data", new Gson().toJson(trip));
        values.put("is_active", 1);
        app.getContentResolver().insert(TripsContract.CONTENT_URI, values);
        ((ApolloApplication) app).tripModel = trip;
    }

    /** Runs the background sync of Chania's excursions, hotel activities and points of interest. */
    private void syncChania() {
        sync("UPDATE_EXCURSIONS");
        sync("UPDATE_HOTEL_ACTIVITIES");
        sync("UPDATE_POIS");
        // The wait checks only the hotel activity row; the rows of the other two syncs are waited
        // for by each test's own view checks.
        waitUntil(() -> rowId(ContentContract.CONTENT_URI, "Cooking class") > 0);
    }

    /**
     * Adds a Chania event dated 2020, in the past beside the 2030 events, so screens can be
     * checked to leave it out.
     */
    private void addPastEvent() {
        ContentValues past = new ContentValues();
        past.put("destination_id", 11);
        past.put("poi_id", "901");
        past.put("type", "event");
        past.put("name", "Old fair");
        past.put("startTime", "2020-05-01T10:00:00");
        app.getContentResolver().insert(EventsContract.CONTENT_URI, past);
    }

    /**
     * Voucher row ids are looked up by name in the vouchers table.
     */
    private long voucherRowId(String name) {
        return rowId(VoucherContract.CONTENT_URI, name);
    }

    /**
     * Returns that voucher's consumed column as strings, so one row gives a single-element list
     * such as "0" or "1".
     */
    private static List<String> consumed(long voucherRowId) {
        return column(VoucherContract.CONTENT_URI, "consumed", "_id = ?", String.valueOf(voucherRowId));
    }

    /** The next activity the screen started (message popups left out), which must be of the class. */
    private static Intent started(Activity activity, Class<?> type) {
        Intent intent = next(activity);
        // A wrong screen fails here, showing the expected and actual class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the first ProgressBar among the direct children of the container's first child;
     * deeper views aren't searched, and finding none fails the test.
     */
    private static ProgressBar spinner(Activity activity) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ProgressBar) {
                return (ProgressBar) layout.getChildAt(i);
            }
        }
        throw new AssertionError("No spinner");
    }

    /**
     * Builds a fresh view for the row at that position and reads the text of one of its views;
     * header rows and item rows use different ids, such as text, title or text1.
     */
    private static String rowText(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }
}
