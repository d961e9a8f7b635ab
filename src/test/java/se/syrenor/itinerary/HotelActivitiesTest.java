/*
 * Exercises the hotel activity screens against the hotel activities synced for the trip's
 * destination. It covers the list, one activity's details with favourite and booking, and the web
 * and phone booking paths. A second test turns the WEB_BOOKING_ENABLED flag off and checks that
 * prices disappear from the details and the list. Each screen is built from the intent the
 * previous one started, read from its shadow.
 */
package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.prefs.FeatureFlags;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.ContentContract;

/**
 * The hotel activities synced from the stand-in server, one activity's details and its
 * booking.
 */
public class HotelActivitiesTest extends AppTestCase {

    private Context context;
    private Destination chania;

    /**
     * Runs before each test and returns only once the Cooking class row exists, signalled by rowId
     * above zero, so every test starts with the activities stored.
     */
    @Before
    public void syncHotelActivities() {
        context = RuntimeEnvironment.getApplication();
        chania = startTrip().settings.destination;
        sync("UPDATE_HOTEL_ACTIVITIES");
        waitUntil(() -> rowId(ContentContract.CONTENT_URI, "Cooking class") > 0);
    }

    @Test
    public void listDetailsAndBooking() {
        Activity list = Robolectric.buildActivity(HotelActivityActivity.class,
                HotelActivityActivity.newHotelActivityListIntent(context, chania)).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        // Position 0 is Cooking class, priced From 35 EUR, with its family icon hidden.
        waitUntil(() -> listView.getCount() == 2);
        View cell = listView.getAdapter().getView(0, null, listView);
        assertEquals("Cooking class", text(cell, R.id.text1));
        assertEquals("From 35 EUR", text(cell, R.id.text2));
        assertEquals(View.GONE, cell.findViewById(R.id.family_segment_image_view).getVisibility());

        listView.performItemClick(cell, 0, listView.getItemIdAtPosition(0));
        Activity details = Robolectric.buildActivity(HotelActivityActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Cooking class", text(details.findViewById(R.id.header), R.id.header_title_text1));
        assertEquals("From 35 EUR", text(details, R.id.price_info_view));
        // The favourite button sets is_favourite to 1 on the row with hotel_activity_id 301, the
        // same id the booking URL below uses.
        details.findViewById(R.id.favourite_button).performClick();
        assertEquals(List.of("1"),
                column(ContentContract.CONTENT_URI, "is_favourite", "hotel_activity_id = ?", "301"));

        details.findViewById(R.id.call_button).performClick();
        Activity booking = Robolectric.buildActivity(HotelActivityActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // One plus tap must give people=2 in the URL, so the persons stepper starts at one.
        booking.findViewById(R.id.persons_stepper_view).findViewById(R.id.stepper_plus_button).performClick();
        // The web booking is confirmed in a dialog before the VIEW intent is started; idling runs
        // the click's work before the intent is read.
        booking.findViewById(R.id.book_web_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://book.example/activities/301?people=2", web.getDataString());

        // The phone path needs no dialog: one click starts the dial intent directly.
        booking.findViewById(R.id.book_phone_button).performClick();
        Intent call = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+46771000111", call.getDataString());
    }

    @Test
    public void withoutWebBookingNoPriceIsShown() {
        // The flag is set before the screens are built; the booking info is then hidden while the
        // call button stays enabled.
        FeatureFlags.putBoolean(context, "WEB_BOOKING_ENABLED", false);
        Activity details = Robolectric.buildActivity(HotelActivityActivity.class,
                HotelActivityActivity.newHotelActivityDetailsIntent(context, chania,
                        rowId(ContentContract.CONTENT_URI, "Cooking class"))).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.booking_info_view).getVisibility());
        assertTrue(details.findViewById(R.id.call_button).isEnabled());

        Activity list = Robolectric.buildActivity(HotelActivityActivity.class,
                HotelActivityActivity.newHotelActivityListIntent(context, chania)).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        waitUntil(() -> listView.getCount() == 2);
        // With the flag off, the list's price line is an empty string instead of From 35 EUR.
        assertEquals("", text(listView.getAdapter().getView(0, null, listView), R.id.text2));
    }
}
