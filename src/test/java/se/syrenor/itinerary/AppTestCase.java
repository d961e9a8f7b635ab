package se.syrenor.itinerary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.hotel.HotelFactory;
import se.syrenor.dto.trip.Trip;
import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.provider.UpdateService;
import se.syrenor.server.TripApiServer;

/**
 * Shared set-up for the app's Robolectric tests: the trip API stand-in server on 127.0.0.1 with the
 * tests' own data file, and the app pointed at it; the trips the tests start, the background sync,
 * and what the user sees and taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final File DATA = new File("src/test/resources/trip-test.json");

    private static TripApiServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = TripApiServer.start(DATA);
        }
        System.setProperty("itinerary.api.url", server.getBaseUrl());
    }

    /**
     * Runs the main looper until the condition holds: HTTP calls, cursor loads and other background
     * work post their results to it. Fails after ten seconds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A trip to Chania as the wizard makes it: no booking, dates or hotel, under the name. */
    protected static TripSettings created(String name) {
        TripSettings settings = new TripSettings();
        settings.name = name;
        settings.destination = new Gson().fromJson("{\"id\": 11, \"name\": \"Chania\"}", Destination.class);
        settings.hotel = HotelFactory.makeUnspecifiedHotel(app(), R.string.unspecified_hotel);
        return settings;
    }

    /** The booking of the test data (ABC123 to Chania), with its URLs pointing at the stand-in server. */
    protected static JsonObject booking() {
        String json;
        try {
            json = new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return JsonParser.parseString(json.replace("{base}", base())).getAsJsonObject()
                .getAsJsonArray("bookings").get(0).getAsJsonObject();
    }

    protected static String base() {
        return server.getBaseUrl().replace("/v2/", "");
    }

    protected static TripSettings settings(JsonObject booking) {
        return new TripSettings(new Gson().fromJson(booking, Trip.class));
    }

    protected static ApolloApplication app() {
        return (ApolloApplication) RuntimeEnvironment.getApplication();
    }

    /** Makes the booking of the test data the app's trip. */
    protected static TripModel startTrip() {
        app().tripModel = new TripModel(settings(booking()));
        return app().tripModel;
    }

    /** The main screen on My trip, once its weather has come. */
    protected static MainActivity startMain(TripSettings settings) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createSettingsIntent(app(), settings)).setup().get();
        waitUntil(() -> app().tripModel.climate != null);
        return main;
    }

    /**
     * Runs the background sync of the action (UpdateService in place) for the destination of the
     * app's trip. The hotel activities' reply comes later, on the main looper.
     */
    protected static void sync(String action) {
        Intent intent = new Intent(app(), UpdateService.class).setAction(action)
                .putExtra("DATA", app().tripModel.settings.destination);
        Robolectric.buildIntentService(UpdateService.class, intent).create().handleIntent();
    }

    /** The _id of the row with the name, or -1. */
    protected static long rowId(Uri table, String name) {
        List<String> ids = column(table, "_id", "name = ?", name);
        return ids.isEmpty() ? -1 : Long.parseLong(ids.get(0));
    }

    /** The column's values in the rows of the table that the selection picks, in _id order. */
    protected static List<String> column(Uri table, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = app().getContentResolver().query(table, null, selection, args, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return values;
    }

    /** The started activity, leaving out message popups. */
    protected static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(MessagePopupActivity.class.getName()));
        return intent;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Every row of the list, texts joined by "|". */
    protected static String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts(adapter.getView(i, null, list), text);
        }
        return text.toString();
    }

    /** The shown texts of the view and its children, each followed by "|". */
    protected static StringBuilder texts(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return text;
    }

    /** Taps the first row showing the text. */
    protected static void click(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row, new StringBuilder()).indexOf(text) >= 0) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("No row " + text);
    }
}
