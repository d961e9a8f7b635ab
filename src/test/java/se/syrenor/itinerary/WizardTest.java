/*
 * Robolectric tests of WizardActivity in two uses: started fresh to create a trip, and started
 * with existing TripSettings to edit one. They walk the destination lists, then a settings list
 * whose rows open date, name and hotel choices. After the create or update button they check the
 * result code, the returned or stored trip and any activity started. Two lists are told apart by
 * id: R.id.listview holds destination and hotel choices, R.id.listView the trip settings. The
 * helpers at the end idle the main looper after dialogs and searches, so their effects show before
 * the next assert.
 */
package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.utils.TripStorage;

/**
 * The trip wizard: creating a trip from the server's destinations and hotels, editing a trip from My
 * trip, and its date check.
 */
public class WizardTest extends AppTestCase {

    @Test
    public void wizardCreatesATripFromTheServersDestinationsAndHotels() {
        Activity wizard = Robolectric.buildActivity(WizardActivity.class,
                WizardActivity.createStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The destination list fills from the server, so the test waits for the first item.
        waitUntil(() -> list(wizard, R.id.listview).getCount() > 0);
        // Each destination name comes up twice in the joined row text.
        assertEquals("Crete|Crete|Mallorca|Mallorca|", rows(list(wizard, R.id.listview)));
        click(list(wizard, R.id.listview), "Crete");
        assertEquals("Chania|Chania|Hersonissos|Hersonissos|", rows(list(wizard, R.id.listview)));
        click(list(wizard, R.id.listview), "Chania");
        // Picking a place leads to the settings step, recognised by the create button appearing.
        waitUntil(() -> wizard.findViewById(R.id.create_trip_button) != null);

        ListView settings = list(wizard, R.id.listView);
        // Dates in 2030 keep the expected display strings fixed.
        pickDate(settings, "Select arrival date", 2030, Calendar.JUNE, 10);
        pickDate(settings, "Select departure date", 2030, Calendar.JUNE, 17);
        assertTrue(rows(settings), rows(settings).contains("Arrival|10 Jun 2030|Departure|17 Jun 2030|"));
        // Add hotel shows the hotel list under the lowercase id, headed by the no-hotel entry.
        click(settings, "Add hotel");
        waitUntil(() -> list(wizard, R.id.listview) != null && rows(list(wizard, R.id.listview)).contains("Sunwing"));
        assertEquals("No hotel / not decided|Hotel Kydon|Sunwing Resort Chania|", rows(list(wizard, R.id.listview)));
        click(list(wizard, R.id.listview), "Hotel Kydon");
        // Idling lets the choice reach the settings list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(list(wizard, R.id.listView)).contains("Hotel Kydon"));

        // Creating finishes with RESULT_OK and starts My trip, which is set up from that intent
        // before the stored trip is read.
        wizard.findViewById(R.id.create_trip_button).performClick();
        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        Intent main = next(wizard);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        String stored = TripStorage.loadActiveTripJson(wizard);
        assertTrue(stored, stored.contains("\"name\":\"Chania\"") && stored.contains("Hotel Kydon"));
    }

    @Test
    public void destinationListErrorShowsOnlyWhileTheListIsOpen() throws Exception {
        // A server that takes the requests without answering; closing it fails them.
        try (ServerSocket silent = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            // The app's API base is pointed at the silent socket through a system property.
            System.setProperty("itinerary.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/v2/");
            // The user leaves one list before its reply arrives.
            Robolectric.buildActivity(WizardActivity.class, WizardActivity.createStartIntent(
                    RuntimeEnvironment.getApplication())).setup().pause().stop().destroy();
            Robolectric.buildActivity(WizardActivity.class,
                    WizardActivity.createStartIntent(RuntimeEnvironment.getApplication())).setup();
        }
        // Closing the socket fails both requests; after the first dialog the test sleeps and idles
        // so that any late second dialog would also have shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Network error", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // Only one dialog appears: the destroyed wizard's failed request shows none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void searchFiltersDestinationsAndHotels() {
        Activity wizard = Robolectric.buildActivity(WizardActivity.class,
                WizardActivity.createStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitUntil(() -> list(wizard, R.id.listview).getCount() > 0);
        // Matching ignores case: ALL finds Mallorca.
        search(wizard, "ALL");
        assertEquals("Mallorca|Mallorca|", rows(list(wizard, R.id.listview)));
        // A query with no match empties the list and shows the empty-result view.
        search(wizard, "x");
        assertEquals(0, list(wizard, R.id.listview).getCount());
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.empty_search_result).getVisibility());

        // The unspecified hotel stays whatever the search.
        Activity edit = Robolectric.buildActivity(WizardActivity.class, WizardActivity.createIntent(
                RuntimeEnvironment.getApplication(), created("Hotels"), 2)).setup().get();
        click(list(edit, R.id.listView), "Add hotel");
        waitUntil(() -> rows(list(edit, R.id.listview)).contains("Sunwing"));
        search(edit, "kyd");
        // The no-hotel entry matches every query, even one that leaves no hotel.
        assertEquals("No hotel / not decided|Hotel Kydon|", rows(list(edit, R.id.listview)));
        search(edit, "x");
        assertEquals("No hotel / not decided|", rows(list(edit, R.id.listview)));
    }

    @Test
    public void editingFromMyTripCopiesTheResultIntoTheTrip() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createSettingsIntent(RuntimeEnvironment.getApplication(), created("Old name"))).setup();
        MainActivity main = controller.get();
        click((ListView) main.findViewById(R.id.listView), "Select start date - Select end date");
        // The wizard is started for a result; its intent is kept to build the wizard and later to
        // deliver the result.
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        next(main);

        Activity wizard = Robolectric.buildActivity(WizardActivity.class, edit).setup().get();
        Button update = (Button) wizard.findViewById(R.id.create_trip_button);
        // Given a trip, the button reads Update trip instead of creating one.
        assertEquals("Update trip", update.getText().toString());
        ListView settings = list(wizard, R.id.listView);
        // Tapping the name row opens a dialog whose custom view is the EditText.
        click(settings, "Old name");
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText("Summer");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickDate(settings, "Select arrival date", 2030, Calendar.JULY, 1);
        pickDate(settings, "Select departure date", 2030, Calendar.JULY, 8);
        // Updating shows a toast and finishes without starting My trip, unlike creating.
        update.performClick();
        assertTrue(wizard.isFinishing());
        assertEquals("Your trip has been updated", ShadowToast.getTextOfLatestToast());
        assertNull(next(wizard));

        controller.pause();
        // The result is delivered between pause and resume, the way a return from the wizard
        // reaches My trip.
        shadowOf(main).receiveResult(edit, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        controller.resume();
        TripSettings trip = ((ApolloApplication) main.getApplication()).tripModel.settings;
        assertEquals("Summer", trip.getName());
        assertEquals("Chania", trip.destination.getName());
        // endDate equals local midnight from date(), so the picked date is stored with no time
        // part.
        assertEquals(date(2030, Calendar.JULY, 8), trip.endDate);
        assertTrue(TripStorage.loadActiveTripJson(main).contains("Summer"));
    }

    @Test
    public void datesMustEndAfterTheyStart() {
        TripSettings settings = created("Dates");
        settings.startDate = date(2030, Calendar.JUNE, 10);
        // Start and end on the same day.
        settings.endDate = date(2030, Calendar.JUNE, 10);
        Activity wizard = Robolectric.buildActivity(WizardActivity.class,
                WizardActivity.createIntent(RuntimeEnvironment.getApplication(), settings, 2)).setup().get();
        Button update = (Button) wizard.findViewById(R.id.create_trip_button);
        update.performClick();
        // Equal dates are refused with a dialog, and the wizard stays open.
        assertEquals("Check the dates", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertFalse(wizard.isFinishing());

        // With a date set the row reads Departure; 9 June, before the start, is refused as well.
        pickDate(list(wizard, R.id.listView), "Departure", 2030, Calendar.JUNE, 9);
        update.performClick();
        assertFalse(wizard.isFinishing());

        // One day after the start is accepted and the wizard finishes.
        pickDate(list(wizard, R.id.listView), "Departure", 2030, Calendar.JUNE, 11);
        update.performClick();
        assertTrue(wizard.isFinishing());
        // The edited trip comes back as a Parcelable under EXTRA_RETURN_RESULT.
        TripSettings result = shadowOf(wizard).getResultIntent().getParcelableExtra(Intent.EXTRA_RETURN_RESULT);
        assertEquals(date(2030, Calendar.JUNE, 11), result.endDate);
    }

    private static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /**
     * Idles pending main-thread work, then sets the query without submitting, so the filtering
     * seen comes from the text change alone.
     */
    private static void search(Activity activity, String query) {
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    /**
     * Opens the date dialog from the row text, sets the date through updateDate, whose month is
     * zero-based like Calendar, confirms it, and idles so the settings list shows the new date.
     */
    private static void pickDate(ListView settings, String row, int year, int month, int day) {
        click(settings, row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * clear() zeroes every field first, so date(2030, JUNE, 11) is 11 June 2030 00:00:00.000 local
     * time, with no leftover milliseconds that would break Date equality.
     */
    private static java.util.Date date(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c.getTime();
    }
}
