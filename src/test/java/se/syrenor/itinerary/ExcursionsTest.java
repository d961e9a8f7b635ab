/*
 * Drives the excursion screens against the excursions synced for the trip's destination. It covers
 * the list, one excursion's details with its favourite, pickup map and booking buttons, the
 * booking screen's web and phone paths, and the in-app web view until the booking is done. Each
 * step builds the next activity from the intent the previous screen started, as recorded by its
 * Robolectric shadow, so every assertion also checks what that intent carried. Dialog answers are
 * followed by idling the main looper, so work queued by the click has run before the next check.
 */
package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.ExcursionsContract;
import se.syrenor.view.storage.utils.RowModels.ExcursionRow;

/**
 * The excursions of the trip's destination, synced from the stand-in server; one
 * excursion's details, its booking and pickup map; the web booking in the web view.
 */
public class ExcursionsTest extends AppTestCase {

    private Context context;
    private Destination chania;

    /**
     * Runs before each test: starts a trip, keeps its destination for building the intents, and
     * asks for the excursion sync.
     */
    @Before
    public void syncExcursions() {
        context = RuntimeEnvironment.getApplication();
        chania = startTrip().settings.destination;
        sync("UPDATE_EXCURSIONS");
    }

    @Test
    public void listDetailsBookingAndPickupMap() {
        Activity list = Robolectric.buildActivity(ExcursionActivity.class,
                ExcursionActivity.newListIntent(context, chania)).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        // The list fills after setup, so cells are read only once both synced excursions are in
        // the adapter; reading earlier could index past the end.
        waitUntil(() -> listView.getCount() == 2);
        // Position 1 is Samaria Gorge with its family icon hidden, while position 0 shows the
        // icon, so the two rows cover both states of that image.
        View cell = listView.getAdapter().getView(1, null, listView);
        assertEquals("Samaria Gorge", text(cell, R.id.text1));
        assertEquals("From 30 EUR", text(cell, R.id.text3));
        assertEquals(View.GONE, cell.findViewById(R.id.family_segment_image_view).getVisibility());
        assertEquals(View.VISIBLE, listView.getAdapter().getView(0, null, listView).findViewById(R.id.family_segment_image_view).getVisibility());

        // The click does not show details in place; it starts another activity, and the recorded
        // intent is built as an ExcursionActivity.
        listView.performItemClick(cell, 1, listView.getItemIdAtPosition(1));
        Activity details = Robolectric.buildActivity(ExcursionActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Samaria Gorge", text(details.findViewById(R.id.header), R.id.header_title_text1));
        assertEquals("Tuesdays and Fridays 06:00-19:00 (13 hours)", text(details, R.id.time_info_view));
        assertEquals("English, Swedish", text(details, R.id.language_info_view));

        // The favourite button writes is_favourite = 1 on the row whose excursion_id is E1, which
        // is read straight back from the provider.
        details.findViewById(R.id.favourite_button).performClick();
        assertEquals(List.of("1"),
                column(ExcursionsContract.CONTENT_URI, "is_favourite", "excursion_id = ?", "E1"));

        details.findViewById(R.id.pickup_map_button).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(ApolloMapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen receives the whole excursion row as a parcelable; index 1 of its pickup
        // points is the second stop.
        ExcursionRow row = map.getParcelableExtra("EXCURSION_ROW");
        assertEquals("Chania bus station", row.pickupPoints.get(1).name);

        details.findViewById(R.id.call_button).performClick();
        Activity booking = Robolectric.buildActivity(ExcursionBookingActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // One tap on each plus button must give people1=2 and people2=1 in the URL below, with
        // people3 left at 0, so the adult stepper starts at one and the child stepper at zero.
        booking.findViewById(R.id.adults_stepper_view).findViewById(R.id.stepper_plus_button).performClick();
        booking.findViewById(R.id.children_stepper_view).findViewById(R.id.stepper_plus_button).performClick();
        booking.findViewById(R.id.book_web_button).performClick();
        // The web button first asks for confirmation; only after the positive answer is the VIEW
        // intent for the booking page started.
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        Intent web = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://book.example/excursions/E1?people1=2&people2=1&people3=0", web.getDataString());

        // The phone button's label carries the same number that the dial intent then uses.
        assertEquals("Call (+46771000111)", text(booking, R.id.book_phone_button));
        booking.findViewById(R.id.book_phone_button).performClick();
        Intent call = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+46771000111", call.getDataString());
    }

    @Test
    public void webBookingWithoutTravellersOnlyExplains() {
        // Opens the booking screen directly by the Balos boat trip's row id with a null second
        // argument; in this setup the phone booking segment is hidden.
        Intent intent = ExcursionBookingActivity.newExcursionBookingIntent(context,
                String.valueOf(rowId(ExcursionsContract.CONTENT_URI, "Balos boat trip")), null);
        Activity booking = Robolectric.buildActivity(ExcursionBookingActivity.class, intent).setup().get();
        assertEquals(View.GONE, booking.findViewById(R.id.phone_booking_segment).getVisibility());
        // One minus tap on the adult stepper leaves the booking without travellers.
        booking.findViewById(R.id.adults_stepper_view).findViewById(R.id.stepper_minus_button).performClick();

        booking.findViewById(R.id.book_web_button).performClick();
        assertEquals(context.getString(R.string.no_people_dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        // After the explanation dialog is confirmed nothing is started, so no browser opens
        // without travellers.
        assertNull(shadowOf(booking).getNextStartedActivity());
    }

    @Test
    public void webBookingInTheWebViewUntilDone() {
        Activity details = Robolectric.buildActivity(ExcursionActivity.class,
                ExcursionActivity.newExcursionDetailsIntent(context, chania,
                        rowId(ExcursionsContract.CONTENT_URI, "Samaria Gorge"))).setup().get();
        // From the details screen the web button starts the in-app web view for a result, so its
        // intent comes from the for-result queue rather than getNextStartedActivity.
        details.findViewById(R.id.book_web_button).performClick();
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;

        Activity web = Robolectric.buildActivity(ExcursionBookingWebViewActivity.class, intent).setup().get();
        // Idling runs work queued during setup, such as the page load, before the last loaded URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        // Only the URL's shape is checked: each of the three counts may be any integer, with an
        // optional minus sign.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().matches(
                "https://book\\.example/excursions/E1\\?people1=-?\\d+&people2=-?\\d+&people3=-?\\d+"));
        assertEquals("Close", shadowOf(web).getOptionsMenu().findItem(R.id.action_close).getTitle());

        // Reporting 100 % progress shows the web view and hides the progress bar.
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.progressBar).getVisibility());
        // Finishing a page whose path ends in r6.php counts as a completed booking: the menu item
        // turns from Close to Done and an analytics event is recorded.
        shadow.getWebViewClient().onPageFinished(webView, "https://book.example/excursions/r6.php");
        assertEquals("Done", shadowOf(web).getOptionsMenu().findItem(R.id.action_close).getTitle());
        Map<String, String> hit = lastHit();
        assertEquals("Web booking completed", hit.get("&el"));

        // Closing finishes the web view with RESULT_CANCELED; feeding that result back to the
        // details screen makes it finish too.
        shadowOf(web).clickMenuItem(R.id.action_close);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        Intent result = shadowOf(web).getResultIntent();
        shadowOf(details).receiveResult(intent, shadowOf(web).getResultCode(), result);
        assertTrue(details.isFinishing());
    }

    /**
     * Returns the newest analytics hit recorded by the tracker for the release tracking id; with
     * no hits recorded, get(-1) throws.
     */
    private Map<String, String> lastHit() {
        String id = context.getString(R.string.ga_trackingId_release);
        List<Map<String, String>> hits = com.google.analytics.tracking.android.GoogleAnalytics.getInstance(context).getTracker(id, id).hits;
        return hits.get(hits.size() - 1);
    }

    /**
     * Clicks a button of the newest dialog, then idles the main looper so the click's
     * consequences, such as a started activity, are visible to the next assertion.
     */
    private static void clickLatestDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
