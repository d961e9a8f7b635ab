/*
 * Opens ApolloMapActivity in several modes (whole destination, pickup, single place, hotel) under
 * Robolectric. It then inspects the markers, camera, listeners and tile overlays recorded on the
 * map's GoogleMapDelegate. Places come from sync after startTrip has set up the trip. open returns
 * only when the map has at least one marker. titles sorts marker titles so that assertions don't
 * depend on the order in which markers are added. marker fails with the titles present when a
 * wanted title is absent. Zooming goes through the MapView's own moveCamera, followed by a wait
 * until the delegate's camera reports the new zoom.
 */
package se.syrenor.itinerary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.a.GoogleMapDelegate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.ExcursionsContract;
import se.syrenor.view.storage.contract.VoucherContract;
import se.syrenor.view.storage.utils.query.ExcursionRowQuery;

/**
 * The map of the trip's destination (Chania) with the places synced from the stand-in
 * server.
 */
public class MapTest extends AppTestCase {

    /**
     * Waiting for a non-empty marker list only ensures that the first markers are placed. Tests
     * that need a given set of markers wait again themselves.
     */
    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(ApolloMapActivity.class, intent).setup().get();
        waitUntil(() -> !map(activity).markers.isEmpty());
        return activity;
    }

    private static GoogleMapDelegate map(Activity activity) {
        // The delegate behind the MapView's map holds the markers, camera, listeners and overlays
        // that the tests read directly.
        return ((MapView) activity.findViewById(R.id.mapView)).getMap().delegate;
    }

    private static List<String> titles(GoogleMapDelegate map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.markers) {
            titles.add(marker.title);
        }
        // Sorting makes comparisons order-free. Duplicate titles are kept, as the pickup map's two
        // hotel-named markers show.
        Collections.sort(titles);
        return titles;
    }

    private static Marker marker(GoogleMapDelegate map, String title) {
        for (Marker marker : map.markers) {
            if (title.equals(marker.title)) {
                return marker;
            }
        }
        // Listing the titles present in the error shows whether a cluster still hides the wanted
        // marker.
        throw new AssertionError("No marker " + title + " in " + titles(map));
    }

    private static Intent wholeMap() {
        // An empty MAP_INSTANCE_TYPE extra gives the map that the tests use for the whole
        // destination with all its places.
        return new Intent(RuntimeEnvironment.getApplication(), ApolloMapActivity.class).putExtra("MAP_INSTANCE_TYPE", "");
    }

    /**
     * The camera is centred near the destination at the given zoom. The wait is needed before
     * callers read markers for that zoom.
     */
    private static void zoom(Activity activity, float zoom) {
        ((MapView) activity.findViewById(R.id.mapView)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.517, 24.017), zoom));
        waitUntil(() -> map(activity).camera.zoom == zoom);
    }

    @Test
    public void wholeMapShowsClusteredPlacesHotelAndOfflineTiles() throws Exception {
        startTrip();
        sync("UPDATE_POIS");
        // An offline tile archive is placed under offline_maps in the app's files directory before
        // the map opens. The map then builds its single tile overlay from it.
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline_maps/chania.zip");
        stored.getParentFile().mkdirs();
        Files.copy(new File("src/test/resources/files/maps/chania.zip").toPath(), stored.toPath());

        Activity activity = open(wholeMap());
        GoogleMapDelegate map = map(activity);

        // Seen from far away the two restaurants and the three vouchers are one cluster each.
        assertEquals(List.of("Lighthouse walk", "Restaurants", "Sunwing Resort Chania", "Vouchers"), titles(map));
        // Cluster markers carry a drawn bitmap icon, while single places use drawable resources.
        assertNotNull(marker(map, "Restaurants").icon.bitmap);
        assertEquals(R.drawable.local_tip_voucher_pin, marker(map, "Lighthouse walk").icon.resourceId);
        assertEquals(R.drawable.hotel_pin, marker(map, "Sunwing Resort Chania").icon.resourceId);
        assertEquals(1, map.tileOverlays.size());
        // The archive yields data for tile (0,0) at zoom 0, but getTile returns null for tile
        // (1,0) at zoom 1.
        assertTrue(map.tileOverlays.get(0).tileProviderDelegate.getTile(0, 0, 0).data.length > 0);
        assertNull(map.tileOverlays.get(0).tileProviderDelegate.getTile(1, 0, 1));
    }

    @Test
    public void zoomSplitsClustersFilterHidesRestaurantsAndMarkersOpenPlaces() {
        startTrip();
        sync("UPDATE_POIS");
        Activity activity = open(wholeMap());
        GoogleMapDelegate map = map(activity);

        // A cluster's marker zooms in by two levels.
        float zoom = map.camera.zoom;
        assertTrue(map.markerClickListener.a(marker(map, "Restaurants")));
        // The new zoom is compared with the value read before the click: 2 levels closer than it.
        waitUntil(() -> map.camera.zoom == zoom + 2);

        // At zoom 19 every cluster has split, so each restaurant and voucher shows as a marker of
        // its own.
        zoom(activity, 19);
        assertEquals(List.of("Boat ride -20 %", "Free dessert", "Free tasting", "Lighthouse walk", "Pizzeria Porto",
                "Sunwing Resort Chania", "Taverna Limani"), titles(map));
        // A restaurant that has a voucher gets the voucher variant of the restaurant pin.
        assertEquals(R.drawable.restaurant_voucher_pin, marker(map, "Taverna Limani").icon.resourceId);
        assertEquals(R.drawable.restaurant_pin, marker(map, "Pizzeria Porto").icon.resourceId);

        assertTrue(map.markerClickListener.a(marker(map, "Taverna Limani")));
        // The restaurant screen receives the restaurant's row id in the events table as POI_ID.
        Intent restaurant = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), restaurant.getComponent().getClassName());
        assertEquals(rowId(EventsContract.CONTENT_URI, "Taverna Limani"), restaurant.getLongExtra("POI_ID", 0));
        assertTrue(map.markerClickListener.a(marker(map, "Free dessert")));
        // A voucher marker opens VoucherActivity instead.
        assertEquals(VoucherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(map.markerClickListener.a(marker(map, "Sunwing Resort Chania")));

        // A consumed voucher leaves the map.
        long dessert = rowId(VoucherContract.CONTENT_URI, "Free dessert");
        ContentValues consumed = new ContentValues();
        consumed.put("consumed", 1);
        // Consuming goes through the provider's consume URI with the voucher's row id appended.
        // The map then drops that marker without being reopened.
        RuntimeEnvironment.getApplication().getContentResolver().update(
                Uri.withAppendedPath(VoucherContract.CONTENT_CONSUME_VOUCHER, String.valueOf(dessert)), consumed, null, null);
        waitUntil(() -> !titles(map).contains("Free dessert"));

        // Clearing the first filter (restaurants) and applying it leaves the others.
        shadowOf(activity).clickMenuItem(R.id.filter);
        AlertDialog filter = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The filter items are checked only after the dialog shows, so the first item is clicked
        // only once it is checked.
        waitUntil(() -> filter.getListView().isItemChecked(0));
        shadowOf(filter).clickOnItem(0);
        // Positive applies the filter, removing both restaurants while the other places and the
        // hotel stay.
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !titles(map).contains("Taverna Limani"));
        assertEquals(List.of("Boat ride -20 %", "Free tasting", "Lighthouse walk", "Sunwing Resort Chania"), titles(map));
    }

    @Test
    public void voucherListOpensTheVoucherOrSaysThereIsNone() {
        startTrip();
        // No places are synced yet, but open still returns because the hotel marker alone makes
        // the list non-empty.
        Activity empty = open(wholeMap());
        empty.findViewById(R.id.VoucherListButton).performClick();
        assertEquals(empty.getString(R.string.dialog_no_vouchers_title),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());

        // After the sync the voucher dialog lists one row per voucher, three in all.
        sync("UPDATE_POIS");
        Activity activity = open(wholeMap());
        activity.findViewById(R.id.VoucherListButton).performClick();
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView rows = list.getListView();
        assertEquals(3, rows.getAdapter().getCount());
        // A row's adapter id is the voucher's row id, and it is passed on as VOUCHER_ROW_ID.
        long second = rows.getAdapter().getItemId(1);
        shadowOf(list).clickOnItem(1);
        Intent voucher = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoucherActivity.class.getName(), voucher.getComponent().getClassName());
        assertEquals(second, voucher.getLongExtra("VOUCHER_ROW_ID", 0));
        assertTrue(second > 0);
    }

    @Test
    public void pickupMapFitsItsPointsAndMyPositionCentresOnTheUser() {
        TripModel trip = startTrip();
        sync("UPDATE_EXCURSIONS");
        // The excursion's row id is looked up by name and loaded with ExcursionRowQuery. The
        // pickup intent also takes the hotel from the trip settings.
        String excursion = String.valueOf(rowId(ExcursionsContract.CONTENT_URI, "Samaria Gorge"));
        Intent intent = ApolloMapActivity.newPickupIntent(RuntimeEnvironment.getApplication(),
                ExcursionRowQuery.load(RuntimeEnvironment.getApplication(), excursion), trip.settings.hotel);
        Activity activity = open(intent);
        GoogleMapDelegate map = map(activity);

        // The camera closes in on the pickup points and the hotel, and the points show apart.
        waitUntil(() -> map.camera.zoom > 12);
        // The hotel's name appears on two markers.
        assertEquals(List.of("Chania bus station", "Sunwing Resort Chania", "Sunwing Resort Chania"), titles(map));
        assertEquals(View.GONE, activity.findViewById(R.id.VoucherListButton).getVisibility());

        // This location is the one the camera target must equal after the My position button is
        // pressed.
        Location here = new Location("gps");
        here.setLatitude(35.51);
        here.setLongitude(24.03);
        map.myLocationChangeListener.a(here);
        activity.findViewById(R.id.MyPositionButton).performClick();
        waitUntil(() -> map.camera.target.equals(new LatLng(35.51, 24.03)));
    }

    @Test
    public void singlePlaceAndHotelMapsShowOnlyTheirPlace() {
        TripModel trip = startTrip();
        sync("UPDATE_POIS");
        // newPoiIntent takes the row id from the events table, the same kind of id that
        // restaurants pass as POI_ID.
        Activity place = open(ApolloMapActivity.newPoiIntent(RuntimeEnvironment.getApplication(), rowId(EventsContract.CONTENT_URI, "Lighthouse walk")));
        assertEquals(List.of("Lighthouse walk", "Sunwing Resort Chania"), titles(map(place)));
        assertEquals(View.GONE, place.findViewById(R.id.VoucherListButton).getVisibility());

        Activity hotel = open(ApolloMapActivity.newHotelIntent(RuntimeEnvironment.getApplication(), trip.settings.hotel));
        GoogleMapDelegate map = map(hotel);
        assertEquals(List.of("Sunwing Resort Chania"), titles(map));
        // The hotel map centres its camera on the hotel's position.
        waitUntil(() -> map.camera.target.equals(new LatLng(35.517, 24.02)));

        // After a rotation the hotel map shows again, with no second map stacked under it.
        ActivityController<ApolloMapActivity> rotated = Robolectric.buildActivity(ApolloMapActivity.class,
                ApolloMapActivity.newHotelIntent(RuntimeEnvironment.getApplication(), trip.settings.hotel)).setup();
        // recreate destroys and rebuilds the activity as a configuration change would. A single
        // back-stack entry afterwards means the map fragment was not added a second time.
        rotated.recreate();
        assertEquals(1, rotated.get().getFragmentManager().getBackStackEntryCount());
        // The rebuilt activity has a new map delegate, so its markers are read through
        // rotated.get() after the recreate.
        waitUntil(() -> titles(map(rotated.get())).equals(List.of("Sunwing Resort Chania")));
    }
}
