/*
 * Robolectric tests that open My trip and the screens it launches, drive their views, and check
 * both the text the rows show and the intents that get started. Each test builds a trip from the
 * booking JSON or from created(). It waits with waitUntil for anything loaded from the server,
 * then clicks rows or buttons and reads the started intent with next(...). Favourites, the hotel
 * picker and the offline map also go through the app's content provider, stored trip and map
 * store. The private helpers at the end find rows and buttons by building each adapter position
 * anew, and read a picker row's radio drawable to tell which hotel is marked.
 */
package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.network.offlinemap.OfflineMapStore;
import se.syrenor.view.storage.contract.ContentContract;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.ExcursionsContract;
import se.syrenor.view.storage.utils.TripStorage;

/**
 * My trip and the screens it opens: favourites, destination details, hotel info, the hotel picker,
 * booking info and the offline map, against the stand-in server.
 */
@Config(shadows = ShadowPackageMonitor.class)
public class TripScreensTest extends AppTestCase {

    /**
     * The character the weather row puts between the temperature and C, written as an escape so
     * the expected text matches it exactly.
     */
    private static final String DEG = "\u02DA";

    @Test
    public void myTripShowsTheBookedTripAndOpensItsScreens() {
        MainActivity main = startMain(settings(booking()));
        ListView list = (ListView) main.findViewById(R.id.listView);
        // The temperature arrives later than the other rows, so the test waits for it before
        // reading the whole list once.
        waitUntil(() -> rows(list).contains("+27.5" + DEG + "C"));
        String rows = rows(list);
        assertTrue(rows, rows.contains("Chania") && rows.contains("10 Jun - 17 Jun"));
        assertTrue(rows, rows.contains("Sunwing Resort Chania") && rows.contains("Akti Kanari 8, Chania"));
        assertTrue(rows, rows.contains("Call (+46771000111)"));

        // Each row click is followed by next(main), so every assert sees the intent that this
        // click started.
        click(list, "Destination info");
        assertEquals(DetailsActivity.class.getName(), next(main).getComponent().getClassName());
        click(list, "Hotel info");
        assertEquals(HotelActivity.class.getName(), next(main).getComponent().getClassName());
        click(list, "Show booking info");
        assertEquals(BookingInfoActivity.class.getName(), next(main).getComponent().getClassName());
        click(list, "10 Jun - 17 Jun");
        // On a booked trip the date row starts nothing, so no intent follows it.
        assertEquals(null, next(main));

        // Call and SMS use the same number the Call row shows, as tel: and smsto: URIs.
        button(list, R.id.call_button).performClick();
        assertEquals(Uri.parse("tel:+46771000111"), next(main).getData());
        button(list, R.id.sms_button).performClick();
        assertEquals(Uri.parse("smsto:+46771000111"), next(main).getData());
        button(list, R.id.taxfree_button).performClick();
        assertEquals(Uri.parse("https://shop.example/taxfree"), next(main).getData());
        button(list, R.id.seatshop_button).performClick();
        assertEquals(Uri.parse("https://shop.example/seats"), next(main).getData());
    }

    @Test
    public void myTripRowsFollowTheTrip() {
        // A trip made in the app: no booking, no flights or shops, no hotel chosen, dates editable.
        TripSettings created = created(null);
        // Only the destination is taken from the booked trip, so destination rows can render while
        // everything else stays as created() made it.
        created.destination = settings(booking()).destination;
        MainActivity main = startMain(created);
        ListView list = (ListView) main.findViewById(R.id.listView);
        String rows = rows(list);
        assertTrue(rows, rows.contains("Select start date - Select end date"));
        assertFalse(rows, rows.contains("Hotel info") || rows.contains("Show booking info"));
        assertTrue(rows, button(list, R.id.taxfree_button) == null && button(list, R.id.seatshop_button) == null);
        // In a created trip the date row opens the wizard, where on a booked trip the same row did
        // nothing.
        click(list, "Select start date - Select end date");
        assertEquals(WizardActivity.class.getName(), next(main).getComponent().getClassName());

        // A booked trip leaving in under five days: the seat shop stays, tax-free is too late.
        JsonObject soon = booking();
        // Departure is set 2 * 86400000 ms, that is 48 hours, from now, formatted as local date
        // and time with no zone.
        soon.getAsJsonObject("outboundFlight").addProperty("departureDateTime",
                new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 2 * 86400000L)));
        list = (ListView) startMain(settings(soon)).findViewById(R.id.listView);
        // Two days before departure the seat-shop button is still built, but the tax-free one is
        // not.
        assertTrue(button(list, R.id.taxfree_button) == null && button(list, R.id.seatshop_button) != null);
    }

    @Test
    public void favouritesListOpensAndRemovesFavourites() {
        startTrip();
        // Fills the events table with points of interest, so Taverna Limani has a row id to look
        // up.
        sync("UPDATE_POIS");
        long restaurant = rowId(EventsContract.CONTENT_URI, "Taverna Limani");
        // The restaurant becomes a favourite through its own screen's heart, and the toast
        // confirms the click took effect.
        ImageButton heart = (ImageButton) restaurant(restaurant).findViewById(R.id.favourite_button);
        heart.performClick();
        assertEquals("Added to favourites", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Excursion and hotel-activity favourites are written straight into the provider by insert
        // below, already flagged as favourites.
        long excursion = insert(ExcursionsContract.CONTENT_URI, "excursion_id", "E1", "Samaria Gorge");
        insert(ContentContract.CONTENT_URI, "hotel_activity_id", "301", "Cooking class");
        // The controller is kept, not just the activity, so the test can recreate the activity at
        // the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createSettingsIntent(app(), settings(booking()))).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.Favourites).performClick();
        // Favourites load asynchronously; the last section's item appearing shows that the whole
        // list is in.
        waitUntil(() -> main.findViewById(R.id.listView) != null && rows((ListView) main.findViewById(R.id.listView)).contains("Cooking class"));
        ListView list = (ListView) main.findViewById(R.id.listView);
        // The joined rows are section headers and items, the restaurant with its subtitle, so
        // position 1 is the restaurant and position 3 the excursion.
        assertEquals("Restaurants|Taverna Limani|Seafood|Excursions|Samaria Gorge|Hotel activities|Cooking class|", rows(list));

        // performItemClick passes the provider row id, and the screen forwards it as the POI_ID
        // extra.
        list.performItemClick(null, 1, restaurant);
        Intent open = next(main);
        assertEquals(RestaurantActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(restaurant, open.getLongExtra("POI_ID", -1));
        list.performItemClick(null, 3, excursion);
        assertEquals(excursion, next(main).getLongExtra("EXCURSION_ROW_ID", -1));

        // The favourites page sits in a pager inside the TRIP fragment; pager pages are tagged
        // android:switcher:<pager id>:<position>, so :1 is the second page.
        android.app.Fragment favourites = main.getFragmentManager().findFragmentByTag("TRIP")
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        // With no real long-press, the menu item carries a hand-made AdapterContextMenuInfo for
        // position 1 and the restaurant's row id.
        favourites.onContextItemSelected(new RoboMenuItem(R.id.delete) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 1, restaurant);
            }
        });
        // Deletion also completes asynchronously, so the test waits for the restaurant to leave
        // the list.
        waitUntil(() -> !rows(list).contains("Taverna"));
        assertEquals("Excursions|Samaria Gorge|Hotel activities|Cooking class|", rows(list));
        // A freshly built restaurant screen shows the inactive heart, so the removal changed the
        // stored flag and not only the list.
        heart = (ImageButton) restaurant(restaurant).findViewById(R.id.favourite_button);
        assertEquals(R.drawable.ic_favourite_big_inactive, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // A rotation shows the same favourites again.
        controller.recreate();
        // The recreated activity has new views, so the list is looked up again through
        // controller.get().
        waitUntil(() -> rows((ListView) controller.get().findViewById(R.id.listView)).contains("Cooking class"));
    }

    /**
     * Builds and sets up a new RestaurantActivity for a provider row; each call makes a new
     * instance, so its heart reflects the stored flag at that moment.
     */
    private static Activity restaurant(long rowId) {
        return Robolectric.buildActivity(RestaurantActivity.class, RestaurantActivity.createIdIntent(app(), rowId)).setup().get();
    }

    @Test
    public void destinationDetailsComeFromTheServer() {
        TripSettings settings = startTrip().settings;
        Activity details = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.newDetailsIntent(app(), settings.destination)).setup().get();
        ListView list = (ListView) details.findViewById(R.id.listview);
        // The population figure shows up only once the details have come from the server.
        waitUntil(() -> rows(list).contains("110 000"));
        assertTrue(rows(list).contains("Population|110 000|Vaccinations"));
        // The fetched details are also kept on the application's trip model, not only in the list.
        assertEquals("Greek", app().tripModel.destinationDetails.language);
    }

    @Test
    public void hotelInfoShowsTheHotelAndOpensMapCallAndWebsite() {
        TripSettings settings = startTrip().settings;
        Activity hotel = Robolectric.buildActivity(HotelActivity.class,
                HotelActivity.newHotelIntent(app(), settings.hotel)).setup().get();
        ListView list = (ListView) hotel.findViewById(R.id.listView);
        String rows = rows(list);
        // The phone number appears in parentheses, and the practicalities appear as distances.
        assertTrue(rows, rows.contains("Sunwing Resort Chania|Akti Kanari 8, Chania") && rows.contains("(+302821000001)"));
        assertTrue(rows, rows.contains("150m") && rows.contains("800m"));
        // Both facilities get a row; only the visibility of their checkmark differs.
        assertEquals(View.VISIBLE, row(list, "Pool").findViewById(R.id.checkmark).getVisibility());
        assertEquals(View.INVISIBLE, row(list, "Gym").findViewById(R.id.checkmark).getVisibility());
        assertNotNull(shadowOf(hotel).getOptionsMenu().findItem(R.id.menu_item_share));

        // Each button starts exactly one intent: the map screen, a tel: URI, then the hotel's
        // website.
        button(list, R.id.show_on_map_button).performClick();
        assertEquals(ApolloMapActivity.class.getName(), next(hotel).getComponent().getClassName());
        button(list, R.id.call_button).performClick();
        assertEquals(Uri.parse("tel:+302821000001"), next(hotel).getData());
        button(list, R.id.about_button).performClick();
        assertEquals(Uri.parse("https://hotel.example/sunwing-chania"), next(hotel).getData());

        // Without practicalities or a phone number there are no such rows and no call.
        Hotel bare = new Gson().fromJson("{\"id\": 9, \"name\": \"Bare\", \"address\": \"Street 1\"}", Hotel.class);
        list = (ListView) Robolectric.buildActivity(HotelActivity.class, HotelActivity.newHotelIntent(app(), bare))
                .setup().get().findViewById(R.id.listView);
        assertFalse(rows(list).contains("150m") || rows(list).contains("Pool"));
        // The call button is still built but shows a notice instead and is disabled.
        assertEquals("No phone number", button(list, R.id.call_button).getText().toString());
        assertFalse(button(list, R.id.call_button).isEnabled());
    }

    @Test
    public void pickedHotelGoesIntoTheTrip() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createSettingsIntent(app(), settings(booking()))).setup();
        MainActivity main = controller.get();
        ListView list = (ListView) main.findViewById(R.id.listView);
        // Clicking the hotel row starts the picker for a result; its intent is kept to build the
        // picker and later to deliver the result.
        click(list, "Sunwing Resort Chania");
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;

        Activity picker = Robolectric.buildActivity(HotelActivity.class, pick).setup().get();
        ListView hotels = (ListView) picker.findViewById(R.id.listview);
        // The hotel list comes from the server, so the test waits for a hotel that is not yet in
        // the trip.
        waitUntil(() -> rows(hotels).contains("Hotel Kydon"));
        // chosen reads each row's radio state: the trip's current hotel is marked and the other is
        // not.
        assertTrue(chosen(hotels, "Sunwing Resort Chania") && !chosen(hotels, "Hotel Kydon"));
        SearchView search = (SearchView) shadowOf(picker).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Filtering keeps the no-hotel entry at the top and keeps the mark on the matching hotel.
        search.setQuery("Sun", false);
        assertEquals("No hotel / not decided|Sunwing Resort Chania|", rows(hotels));
        assertTrue(chosen(hotels, "Sunwing Resort Chania"));
        // Clearing the query brings back every row, so Hotel Kydon can be clicked by its text.
        search.setQuery("", false);
        click(hotels, "Hotel Kydon");
        // A single click picks the hotel and finishes the picker.
        assertTrue(picker.isFinishing());

        // The result is delivered between pause and resume, as when returning from another
        // activity; afterwards both the list and the stored active trip name the new hotel.
        controller.pause();
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.resume();
        assertTrue(rows(list).contains("Hotel Kydon|Agora Square 2, Chania"));
        assertTrue(TripStorage.loadActiveTripJson(main).contains("Hotel Kydon"));
    }

    @Test
    public void bookingInfoShowsReferenceFlightsPassengersAndAddOns() {
        TripSettings settings = startTrip().settings;
        ActivityController<BookingInfoActivity> controller = Robolectric.buildActivity(BookingInfoActivity.class,
                BookingInfoActivity.newBookingInfoIntent(app(), settings)).setup();
        // texts gathers every text under the container into one string, in which reference, both
        // flight legs, passengers and add-ons are looked for.
        String shown = texts(controller.get().findViewById(R.id.container), new StringBuilder()).toString();
        assertTrue(shown, shown.contains("ABC123") && shown.contains("XY 1234 Stockholm - Chania")
                && shown.contains("XY 1235 Chania - Stockholm"));
        assertTrue(shown, shown.contains("Anna Svensson|Erik Svensson") && shown.contains("Airport bus both ways"));
        // A rotation keeps the booking on screen.
        controller.recreate();
        // Comparing the whole text before and after shows nothing was lost or reordered by the
        // recreate.
        assertEquals(shown, texts(controller.get().findViewById(R.id.container), new StringBuilder()).toString());
    }

    @Test
    public void offlineMapIsDownloadedAndRemoved() throws IOException {
        TripSettings settings = settings(booking());
        // The URL is read before the screen starts so the map store can be checked under the same
        // key.
        String url = settings.destination.getOfflineMapUrl();
        MainActivity main = startMain(settings);
        CheckBox offline = (CheckBox) main.findViewById(R.id.offlineSwitch);
        assertFalse(offline.isChecked());

        offline.performClick();
        // The switch disables itself while the download runs; its being enabled again marks the
        // end.
        assertFalse(offline.isEnabled());
        waitUntil(offline::isEnabled);
        assertTrue(offline.isChecked());
        // One tile entry is enough to show that a real archive was saved; try-with-resources
        // closes the ZipFile.
        try (java.util.zip.ZipFile map = OfflineMapStore.load(main, url)) {
            assertNotNull(map.getEntry("0/0/0.png"));
        }

        // Turning the switch off removes the map at once, with no wait.
        offline.performClick();
        assertFalse(offline.isChecked());
        assertFalse(OfflineMapStore.isStored(main, url));
    }

    @Test
    public void offlineMapSwitchFallsBackWhenNoMapCanBeHad() throws IOException {
        // A map URL the server does not know: the download fails and nothing is stored.
        JsonObject missing = booking();
        // The server has no file at this URL, so the download fails.
        missing.getAsJsonObject("destination").addProperty("offlineMapUrl", base() + "/files/maps/none.zip");
        MainActivity main = startMain(settings(missing));
        CheckBox offline = (CheckBox) main.findViewById(R.id.offlineSwitch);
        offline.performClick();
        // Being enabled again marks the failed download as finished.
        waitUntil(offline::isEnabled);
        assertFalse(offline.isChecked());
        assertFalse(OfflineMapStore.isStored(main, base() + "/files/maps/none.zip"));

        // No network: the switch does not turn on.
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // The current network is saved and put back afterwards, so the last case runs with it as
        // before.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the switch stays off, and this is checked without any wait.
        offline.performClick();
        assertFalse(offline.isChecked());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // A destination without a map: the user is told so.
        missing.getAsJsonObject("destination").remove("offlineMapUrl");
        // A fresh My trip built from the JSON whose destination has no offline map URL.
        offline = (CheckBox) startMain(settings(missing)).findViewById(R.id.offlineSwitch);
        offline.performClick();
        assertFalse(offline.isChecked());
        // Unlike a download, this case never disables the switch, and a dialog gives the reason.
        assertTrue(offline.isEnabled());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("There is no offline map for this destination.", shadowOf(dialog).getMessage().toString());
    }

    /**
     * Adds a favourite row for destination 11 to the given table under the given id column and
     * returns its row id. The id is read from the last segment of the returned URI, and
     * Long.parseLong throws if that segment is not a number.
     */
    private static long insert(Uri uri, String idColumn, String id, String name) {
        ContentValues values = new ContentValues();
        values.put("destination_id", "11");
        values.put(idColumn, id);
        values.put("name", name);
        values.put("is_favourite", 1);
        // The image points at a file on the server given by base().
        values.put("image_list", base() + "/files/images/place.png");
        return Long.parseLong(app().getContentResolver().insert(uri, values).getLastPathSegment());
    }

    /**
     * Returns the first row whose texts contain the text anywhere, or null; views are built with
     * getView(i, null, list), so rows off screen are found too and no recycled view is reused.
     */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row, new StringBuilder()).indexOf(text) >= 0) {
                return row;
            }
        }
        return null;
    }

    /** Whether the list shows the hotel's row as chosen: its radio button draws the platform's "on" state. */
    private static boolean chosen(ListView hotels, String name) {
        // Idling first lets pending filter and adapter updates reach the visible children; only
        // those are read here, unlike in row and button.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < hotels.getChildCount(); i++) {
            View row = hotels.getChildAt(i);
            if (texts(row, new StringBuilder()).indexOf(name) >= 0) {
                // getCurrent gives the drawable that the button's state list shows for its present
                // checked state.
                Drawable radio = ((RadioButton) row.findViewById(R.id.radioButton)).getButtonDrawable().getCurrent();
                return shadowOf(radio).getCreatedFromResId() == android.R.drawable.radiobutton_on_background;
            }
        }
        // A missing row fails the test instead of counting as not chosen.
        throw new AssertionError("No row " + name);
    }

    /**
     * Returns the first view with this id across all adapter rows, cast to TextView, or null; the
     * tests use null to show that no row has such a button.
     */
    private static TextView button(ListView list, int id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View button = list.getAdapter().getView(i, null, list).findViewById(id);
            if (button != null) {
                return (TextView) button;
            }
        }
        return null;
    }
}
