/*
 * Lists the destination's restaurants after syncing places, picks one and follows it to its map.
 * RestaurantActivity is built twice: first from createDestinationIntent for the list, then from
 * the intent that the list starts, which shows one restaurant. That screen's map button starts
 * ApolloMapActivity with the restaurant's events row id.
 */
package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.EventsContract;

/**
 * The destination's restaurants, one restaurant and its map.
 */
public class RestaurantTest extends AppTestCase {

    @Test
    public void listOpensARestaurantWhoseInfoOpensItsMap() {
        TripModel trip = startTrip();
        sync("UPDATE_POIS");

        Activity list = Robolectric.buildActivity(RestaurantActivity.class,
                RestaurantActivity.createDestinationIntent(RuntimeEnvironment.getApplication(), trip.settings.destination))
                .setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // The list is read once both synced restaurants are in its adapter.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // By name: Pizzeria Porto, then Taverna Limani.
        shadowOf(rows).performItemClick(1);
        Intent one = shadowOf(list).getNextStartedActivity();

        Activity info = Robolectric.buildActivity(RestaurantActivity.class, one).setup().get();
        assertEquals("Taverna Limani", text(info, R.id.header_title_text1));
        assertEquals("Old Harbour 101", text(info, R.id.address));
        assertEquals("+302821000101", text(info, R.id.phone));
        info.findViewById(R.id.map_button).performClick();
        Intent map = shadowOf(info).getNextStartedActivity();
        assertEquals(ApolloMapActivity.class.getName(), map.getComponent().getClassName());
        // POI_ID carries the same events row id that the single-place map is opened with.
        assertEquals(rowId(EventsContract.CONTENT_URI, "Taverna Limani"), map.getLongExtra("POI_ID", 0));
    }
}
