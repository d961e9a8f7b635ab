package se.syrenor.itinerary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.syrenor.server.TripApiServer;

/**
 * Shared set-up for the app's Robolectric tests: the trip API stand-in server on 127.0.0.1 with the
 * tests' own data file, and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static TripApiServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = TripApiServer.start(new File("src/test/resources/trip-test.json"));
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

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
