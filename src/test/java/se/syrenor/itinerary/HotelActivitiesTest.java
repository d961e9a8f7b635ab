package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.prefs.FeatureFlags;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.provider.UpdateService;
import se.syrenor.view.storage.contract.ContentContract;

/**
 * Job 18: the hotel activities synced from the stand-in server, one activity's details and its
 * booking.
 */
public class HotelActivitiesTest extends AppTestCase {

    private Context context;

    @Before
    public void syncHotelActivities() {
        context = RuntimeEnvironment.getApplication();
        TripSettings settings = new TripSettings();
        settings.destination = ExcursionsTest.CHANIA;
        ((ApolloApplication) context).tripModel = new TripModel(settings);
        Intent sync = new Intent(context, UpdateService.class).setAction("UPDATE_HOTEL_ACTIVITIES")
                .putExtra("DATA", ExcursionsTest.CHANIA);
        Robolectric.buildIntentService(UpdateService.class, sync).create().handleIntent();
        waitUntil(() -> activityInt("_id") > 0);
    }

    @Test
    public void listDetailsAndBooking() {
        Activity list = Robolectric.buildActivity(HotelActivityActivity.class,
                HotelActivityActivity.newHotelActivityListIntent(context, ExcursionsTest.CHANIA)).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        waitUntil(() -> listView.getCount() == 2);
        View cell = listView.getAdapter().getView(0, null, listView);
        assertEquals("Cooking class", text(cell, R.id.text1));
        assertEquals("From 35 EUR", text(cell, R.id.text2));

        listView.performItemClick(cell, 0, listView.getItemIdAtPosition(0));
        Activity details = Robolectric.buildActivity(HotelActivityActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Cooking class", text(details.findViewById(R.id.header), R.id.header_title_text1));
        assertEquals("From 35 EUR", text(details, R.id.price_info_view));
        details.findViewById(R.id.favourite_button).performClick();
        assertEquals(1, activityInt("is_favourite"));

        details.findViewById(R.id.call_button).performClick();
        Activity booking = Robolectric.buildActivity(HotelActivityActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        booking.findViewById(R.id.persons_stepper_view).findViewById(R.id.stepper_plus_button).performClick();
        booking.findViewById(R.id.book_web_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://book.example/activities/301?people=2", web.getDataString());

        booking.findViewById(R.id.book_phone_button).performClick();
        Intent call = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+46771000111", call.getDataString());
    }

    @Test
    public void withoutWebBookingNoPriceIsShown() {
        FeatureFlags.putBoolean(context, "WEB_BOOKING_ENABLED", false);
        Activity details = Robolectric.buildActivity(HotelActivityActivity.class,
                HotelActivityActivity.newHotelActivityDetailsIntent(context, ExcursionsTest.CHANIA,
                        activityInt("_id"))).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.booking_info_view).getVisibility());
        assertTrue(details.findViewById(R.id.call_button).isEnabled());

        Activity list = Robolectric.buildActivity(HotelActivityActivity.class,
                HotelActivityActivity.newHotelActivityListIntent(context, ExcursionsTest.CHANIA)).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        waitUntil(() -> listView.getCount() == 2);
        assertEquals("", text(listView.getAdapter().getView(0, null, listView), R.id.text2));
    }

    private int activityInt(String column) {
        Cursor cursor = context.getContentResolver().query(ContentContract.CONTENT_URI, null,
                "hotel_activity_id = ?", new String[] { "301" }, null);
        int value = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndexOrThrow(column)) : -1;
        cursor.close();
        return value;
    }
}
