/*
 * Drives MainActivity and the screens it opens under Robolectric, checking the navigation drawer,
 * the saved-trips list, the about section, message popups and analytics hits. Each test builds its
 * screens from a TripSettings returned by created, and most start main through startMain; these
 * and the other helpers come from AppTestCase. Results that arrive later are awaited with
 * waitUntil conditions. The drawer's delayed close is the exception: it is reached by advancing
 * the main looper clock. Tests read and change shared application state such as tripModel and the
 * stored trips, so the order of steps inside a test matters.
 */
package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import se.syrenor.dto.message.Message;
import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.fragment.menu.MenuEntry;
import se.syrenor.itinerary.fragment.menu.MenuFragment;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.prefs.FeatureFlags;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.TripsContract;
import se.syrenor.view.storage.utils.TripStorage;

/**
 * The main screen's drawer and the sections it opens (saved trips, about), the server's messages,
 * and analytics, against the stand-in server.
 */
public class MainScreensTest extends AppTestCase {

    @Test
    public void drawerOpensEachSection() {
        MainActivity main = startMain(created("Menu"));
        assertEquals("TRIP", main.getCurrentMenuName());
        // Clicking the home item opens the drawer. The menu fragment is then found by its tag so
        // its ListView can be clicked by row label.
        shadowOf(main).clickMenuItem(android.R.id.home);
        ListView menu = ((MenuFragment) main.getFragmentManager().findFragmentByTag("menu_fragment")).listView;
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The expected string gives each row's text followed by a bar, in the order the drawer
        // shows them.
        assertEquals("Trip|Inspiration|Map|Trips|About|", rows(menu));

        click(menu, "Inspiration");
        assertEquals("INSPIRATION", main.getCurrentMenuName());
        // The Trips section is recognised by the activity title rather than by getCurrentMenuName.
        click(menu, "Trips");
        assertEquals("My trips", main.getTitle().toString());
        click(menu, "About");
        assertEquals("ABOUT", main.getCurrentMenuName());
        // Map starts ApolloMapActivity instead of switching the section in place. The checked row
        // therefore stays on About, the last section shown.
        click(menu, "Map");
        assertEquals(ApolloMapActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals(MenuEntry.ABOUT.ordinal(), menu.getCheckedItemPosition());
        click(menu, "Trip");
        assertEquals("TRIP", main.getCurrentMenuName());
        // The drawer closes after a delay, so the main looper clock is moved on 100 ms before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void leavingMyTripBeforeItsRepliesKeepsTheAppRunning() {
        // Main is built from the settings intent and is sent to About straight away, before the
        // trip's data has come back.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createSettingsIntent(app(), created("Hasty"))).setup().get();
        main.navigateTo(MenuEntry.ABOUT);
        // Climate is cleared only after both it and the destination's latitude are filled in. The
        // later wait can then pass only on a fresh reply.
        waitUntil(() -> app().tripModel.climate != null && app().tripModel.settings.destination.getLat() != 0);
        app().tripModel.climate = null;
        // Opening Trip and leaving it at once for Trips repeats the early exit. The test passes if
        // climate returns and the title shows the Trips section, with nothing crashing in between.
        main.navigateTo(MenuEntry.TRIP);
        main.navigateTo(MenuEntry.TRIPS);
        waitUntil(() -> app().tripModel.climate != null);
        assertEquals("My trips", main.getTitle().toString());
    }

    @Test
    public void savedTripsDeleteCreateAndSwitch() {
        // Three trips are created in turn, and the rows show that the last one started, Third, is
        // the active trip.
        startMain(created("First"));
        startMain(created("Second"));
        MainActivity main = startMain(created("Third"));
        main.navigateTo(MenuEntry.TRIPS);
        ListView trips = (ListView) main.findViewById(R.id.listView);
        // The list fills in later, so it is read only once the adapter reports all three trips.
        waitUntil(() -> trips.getAdapter() != null && trips.getAdapter().getCount() == 3);
        assertEquals("Active trip|Third|Other trips|First|Second|", rows(trips));

        // Position 1 is First, as the delete below shows. The adapter holds three trips, so the
        // Active trip and Other trips labels take no positions of their own.
        trips.setItemChecked(1, true);
        // The action mode started by the checked item is read from the ListView's private field so
        // its delete action can be run directly.
        ActionMode mode = ReflectionHelpers.getField(trips, "mChoiceActionMode");
        mode.getMenu().performIdentifierAction(R.id.delete_trips, 0);
        waitUntil(() -> trips.getAdapter().getCount() == 2);
        assertEquals("Active trip|Third|Other trips|Second|", rows(trips));

        main.findViewById(R.id.create_new_trip_button).performClick();
        Intent wizard = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(1, wizard.getIntExtra("START_MODE_EDIT", -1));

        // With no trip active, the first row is an ordinary trip that can be picked.
        ContentValues inactive = new ContentValues();
        inactive.put("is_active", 0);
        // The update passes no selection, so is_active is set to 0 for every trip and none is
        // active.
        main.getContentResolver().update(TripsContract.CONTENT_URI, inactive, null, null);
        waitUntil(() -> !rows(trips).contains("Active trip"));
        assertTrue(trips.getAdapter().isEnabled(0));

        // Picking a trip switches it across the app: a toast appears, the section goes back to
        // Trip, and both the application's tripModel and the stored active-trip JSON change to
        // Second.
        click(trips, "Second");
        assertEquals("Active trip changed", ShadowToast.getTextOfLatestToast());
        assertEquals("TRIP", main.getCurrentMenuName());
        assertEquals("Second", ((ApolloApplication) main.getApplication()).tripModel.settings.getName());
        assertTrue(TripStorage.loadActiveTripJson(main).contains("Second"));
    }

    @Test
    public void aboutShowsTheServersContactInformation() {
        MainActivity main = startMain(created("About"));
        // The contact details come from feature flags, so the section is opened only once the
        // website flag is non-empty.
        waitUntil(() -> FeatureFlags.getString(main, "website", "").length() > 0);
        main.navigateTo(MenuEntry.ABOUT);
        assertEquals("+46771000100", text(main, R.id.contact_phone_number));
        assertEquals("service@travel-company.example", text(main, R.id.contact_email));
        assertEquals("https://www.travel-company.example", text(main, R.id.contact_website));
        assertEquals(View.VISIBLE, main.findViewById(R.id.contact_content_view).getVisibility());
    }

    @Test
    public void serverMessagesPopUpAndBlockingOnesStay() {
        MainActivity main = startMain(created("Messages"));
        // Starting main leads to a message popup being started. The test waits until that intent
        // is queued, then builds MessagePopupActivity from it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent popup = shadowOf(main).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(MessagePopupActivity.class, popup).setup().get();
        assertEquals("Welcome", text(info, R.id.message_header));
        assertEquals("OK", text(info, R.id.confirm_button));
        // An ordinary message offers a cancel button, and pressing it finishes the popup.
        assertEquals(View.VISIBLE, info.findViewById(R.id.cancel_button).getVisibility());
        info.findViewById(R.id.cancel_button).performClick();
        assertTrue(info.isFinishing());

        // A blocking message is parsed from JSON and passed in the MESSAGE extra, so its look is
        // checked without a server reply.
        Message blocking = new Gson().fromJson("{\"title\": \"Update\", \"body\": \"Get the new app.\","
                + " \"type\": \"blocking\", \"link\": {}}", Message.class);
        Activity blocked = Robolectric.buildActivity(MessagePopupActivity.class,
                new Intent(main, MessagePopupActivity.class).putExtra("MESSAGE", blocking)).setup().get();
        // A blocking message has a red header and no cancel button. Neither Back nor a touch
        // outside the window dismisses it.
        assertEquals(Color.RED, ((TextView) blocked.findViewById(R.id.message_header)).getCurrentTextColor());
        assertEquals(View.GONE, blocked.findViewById(R.id.cancel_button).getVisibility());
        blocked.onBackPressed();
        assertFalse(blocked.isFinishing());
        assertFalse((Boolean) ReflectionHelpers.getField(blocked.getWindow(), "mCloseOnTouchOutside"));
    }

    @Test
    public void screenViewsAndEventsReachTheAnalytics() {
        String id = RuntimeEnvironment.getApplication().getString(R.string.ga_trackingId_release);
        // The tracker for the release tracking ID keeps its hits in a list. The size taken before
        // the wizard runs marks where this test's hits begin.
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTracker(id, id).hits;
        int before = hits.size();
        TripSettings settings = created("Tracked");
        // The wizard is started in mode 2 with the created settings. One click on
        // create_trip_button must then produce all three expected hits.
        Activity wizard = Robolectric.buildActivity(WizardActivity.class,
                WizardActivity.createIntent(RuntimeEnvironment.getApplication(), settings, 2)).setup().get();
        wizard.findViewById(R.id.create_trip_button).performClick();

        List<String> sent = new ArrayList<>();
        // Each new hit becomes its type followed by category/action/label for events, or by its
        // screen name (&cd) otherwise. For example, an event hit gives "event Create a trip/Trip
        // created/Chania".
        for (Map<String, String> hit : hits.subList(before, hits.size())) {
            sent.add(hit.get("&t") + " " + (hit.get("&t").equals("event")
                    ? hit.get("&ec") + "/" + hit.get("&ea") + "/" + hit.get("&el") : hit.get("&cd")));
        }
        // The sent list is the failure message, so a missing hit shows everything that was
        // actually sent.
        assertTrue(sent.toString(), sent.contains("appview /se/destinations/Chania"));
        assertTrue(sent.toString(), sent.contains("event Create a trip/Dates or hotel not selected/Chania"));
        assertTrue(sent.toString(), sent.contains("event Create a trip/Trip created/Chania"));
    }
}
