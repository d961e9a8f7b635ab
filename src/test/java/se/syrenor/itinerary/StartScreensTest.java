/*
 * Covers the first screens under Robolectric: the splash delay and where it leads, the six-page
 * guide with its dot indicator, and the booking search on the guide's last page. bookingPage
 * builds the guide and moves the pager to index 5, the booking page. search fills both fields and
 * presses the search button. dialogTitle waits until the button is enabled again, reads the latest
 * dialog's title and dismisses it with OK, so the next search starts clean. Replies are awaited
 * with waitUntil, while a stored trip with a matching reference is answered at once.
 */
package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.utils.TripStorage;

/**
 * Launch, the guide and retrieving a booking from its last page, against the stand-in server.
 */
public class StartScreensTest extends AppTestCase {

    @Test
    public void splashOpensTheGuideAfterItsDelayOrMainWithAnActiveTrip() {
        // The splash waits 1500 ms in all: nothing has started at 1400 ms, and GuideActivity
        // starts once 100 ms more have passed.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A stored active trip: main at once.
        Robolectric.buildActivity(MainActivity.class,
                MainActivity.createSettingsIntent(RuntimeEnvironment.getApplication(), created("Active"))).setup();
        // Building main first leaves a stored active trip, which this second splash finds.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void guideShowsFivePagesThenTheBookingPageWithDots() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.page_indicator);
        // There are six dots, one per page. enabled gives one digit per dot, 1 where the dot is
        // enabled.
        assertEquals(6, dots.getChildCount());
        assertEquals(guide.getString(R.string.guide_t1), ((TextView) guide.findViewById(R.id.header)).getText().toString());
        assertEquals("100000", enabled(dots));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // The looper is idled after the jump so the page and dots are updated before they are
        // read.
        pager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("000001", enabled(dots));
        assertTrue(texts(pager, new StringBuilder()).toString().startsWith("Retrieve booking|"));
        assertNull(guide.findViewById(R.id.header));
    }

    @Test
    public void bookingFromTheServerOpensTheMainScreen() {
        GuideActivity guide = bookingPage();
        search(guide, "abc123", "Svensson");
        // The booking reply comes later, so the test waits until the guide has queued an activity.
        waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);

        // The booked trip passes through the wizard, which opens main with it at once.
        Intent wizardIntent = shadowOf(guide).getNextStartedActivityForResult().intent;
        // The wizard finishes during setup and starts main with the booked settings in the
        // SETTINGS extra.
        Activity wizard = Robolectric.buildActivity(WizardActivity.class, wizardIntent).setup().get();
        assertTrue(wizard.isFinishing());
        Intent mainIntent = shadowOf(wizard).getNextStartedActivity();
        TripSettings settings = mainIntent.getParcelableExtra("SETTINGS");
        assertEquals("Sunwing Resort Chania", settings.hotel.getName());
        assertEquals("Svensson", settings.lastName);

        // Building main with that intent stores the trip. The stored JSON holds the reference as
        // ABC123, although abc123 was typed.
        Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        assertTrue(TripStorage.loadActiveTripJson(guide).contains("ABC123"));
    }

    @Test
    public void bookingErrorsAndEmptyFieldsAreShown() {
        GuideActivity guide = bookingPage();
        EditText ref = (EditText) guide.findViewById(R.id.booking_ref_input);
        EditText password = (EditText) guide.findViewById(R.id.password_input);
        // A space for the reference and an empty password each put an end drawable on its field
        // (index 2 of getCompoundDrawables). The button stays enabled.
        search(guide, " ", "");
        assertNotNull(ref.getCompoundDrawables()[2]);
        assertNotNull(password.getCompoundDrawables()[2]);
        assertTrue(guide.findViewById(R.id.booking_ref_button).isEnabled());

        search(guide, "ABC123", "Andersson");
        assertEquals("Wrong booking details", dialogTitle(guide));
        // A search that reached the server clears the error drawable left by the blank search.
        assertNull(ref.getCompoundDrawables()[2]);
        search(guide, "XYZ999", "Svensson");
        assertEquals("Booking not found", dialogTitle(guide));
        // A failed search starts no activity.
        assertNull(next(guide));

        // "Choose from list" creates the trip from the destination list instead.
        guide.findViewById(R.id.choose_from_list_button).performClick();
        // Choose from list starts the wizard in mode 3. The create button on the saved-trips list
        // uses mode 1.
        Intent wizard = next(guide);
        assertEquals(3, wizard.getIntExtra("START_MODE_EDIT", -1));
    }

    @Test
    public void savedTripWithTheSameReferenceAndPasswordOpensWithoutTheServer() {
        TripSettings saved = created("Saved");
        // The saved reference "saved 1" matches the typed SAVED1, so the match ignores spaces and
        // case.
        saved.bookingNumber = "saved 1";
        saved.lastName = "Svensson";
        Robolectric.buildActivity(MainActivity.class,
                MainActivity.createSettingsIntent(RuntimeEnvironment.getApplication(), saved)).setup();

        GuideActivity guide = bookingPage();
        search(guide, "SAVED1", "Svensson");
        // No waiting: the stored trip is used straight away.
        Intent main = next(guide);
        // The started intent carries the whole TripModel in TRIP_MODEL, built from the stored
        // trip.
        TripModel model = main.getParcelableExtra("TRIP_MODEL");
        assertEquals("Saved", model.settings.getName());
        assertTrue(guide.isFinishing());
    }

    private static GuideActivity bookingPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(5);
        // Idling the main looper lets the pager lay out the booking page before its views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return guide;
    }

    private static void search(Activity activity, String ref, String password) {
        ((EditText) activity.findViewById(R.id.booking_ref_input)).setText(ref);
        ((EditText) activity.findViewById(R.id.password_input)).setText(password);
        activity.findViewById(R.id.booking_ref_button).performClick();
    }

    // The title of the dialog shown once the server has answered; OK closes it.
    private static String dialogTitle(Activity activity) {
        waitUntil(() -> activity.findViewById(R.id.booking_ref_button).isEnabled());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = shadowOf(dialog).getTitle().toString();
        // Pressing OK dismisses the dialog, so a later call reads the next one.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return title;
    }

    private static String enabled(LinearLayout dots) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < dots.getChildCount(); i++) {
            // For example, "100000" means that only the first dot, for the first page, is enabled.
            s.append(dots.getChildAt(i).isEnabled() ? 1 : 0);
        }
        return s.toString();
    }
}
