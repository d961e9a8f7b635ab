package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.base.BaseActivity2;
import se.syrenor.itinerary.fragment.map.MapCallbacks;
import se.syrenor.itinerary.fragment.map.MapFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.utils.RowModels.ExcursionRow;

/**
 * This class shows a hotel, a point of interest or an excursion pickup on a map.
 */
public class ApolloMapActivity extends BaseActivity2 implements MapCallbacks {

    /**
     * Used as the fragment tag for whichever map fragment onCreate adds.
     */
    private final static String TAG = ApolloMapActivity.class.getSimpleName();

    /**
     * Creates an intent for starting the ApolloMapActivity with the given hotel
     * as a parcelable.
     *
     * @param context to be used for creating the intent.
     * @param destination which will be shown on the map.
     *
     * @return the intent.
     */
    public static Intent newHotelIntent(Context context, Hotel destination) {
        Intent intent = new Intent(context, ApolloMapActivity.class);
        intent.putExtra("HOTEL", destination);
        // onCreate compares this value with "HOTEL", "POI" and "PICKUP"; any other value shows the
        // plain map from newInstance.
        intent.putExtra("MAP_INSTANCE_TYPE", "HOTEL");
        return intent;
    }

    /**
     * Creates an intent for starting the ApolloMapActivity with the given destination
     * specified using a poi id.
     *
     * @param context context to be used for creating the intent.
     * @param poiId which will be shown on the map.
     *
     * @return intent to start a new activity with the given poi as the destination.
     */
    public static Intent newPoiIntent(Context context, long poiId) {
        Intent intent = new Intent(context, ApolloMapActivity.class);
        // onCreate reads this back with a default of -1, so a missing extra reaches createForPoi
        // as -1.
        intent.putExtra("POI_ID", poiId);
        intent.putExtra("MAP_INSTANCE_TYPE", "POI");
        return intent;
    }

    /**
     * Creates an intent for starting the ApolloMapActivity with the given pickup and hotel
     * specified using rowInfo for the pickup and a parcelable for the hotel.
     *
     * @param context context to be used for creating the intent.
     * @param rowInfo for the pickup
     * @param hotel for the destination
     *
     * @return intent to start a new activity with the given pickup and hotel.
     */
    public static Intent newPickupIntent(Context context, ExcursionRow rowInfo, Hotel hotel) {
        Intent intent = new Intent(context, ApolloMapActivity.class);
        // A pickup map needs both the excursion row and the hotel. Both are handed to
        // createForExcursion together.
        intent.putExtra("EXCURSION_ROW", rowInfo);
        intent.putExtra("HOTEL", hotel);
        intent.putExtra("MAP_INSTANCE_TYPE", "PICKUP");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        String mapInstanceType = getIntent().getStringExtra("MAP_INSTANCE_TYPE");
        // A recreated activity gets its map fragment back from the saved state.
        if (savedInstanceState != null) {
            return;
        }

        // The type extra must be present, because equals is called on it directly.
        if (mapInstanceType.equals("HOTEL")) {
            Hotel hotel = getIntent().getParcelableExtra("HOTEL");
            addFragment(MapFragment.createForHotel(hotel), TAG, false);
        }
        else if (mapInstanceType.equals("POI")) {
            long poiId = getIntent().getLongExtra("POI_ID", -1);
            addFragment(MapFragment.createForPoi(poiId), TAG, false);
        }
        else if (mapInstanceType.equals("PICKUP")) {
            ExcursionRow excursionRow = getIntent().getParcelableExtra("EXCURSION_ROW");
            Hotel hotel = getIntent().getParcelableExtra("HOTEL");
            addFragment(MapFragment.createForExcursion(excursionRow, hotel), TAG, false);
        }
        else {
            addFragment(MapFragment.newInstance(), TAG, false);
        }
    }

    /**
     * Selecting a POI and dismissing the map do nothing here. Only voucher and restaurant requests
     * navigate away.
     */
    @Override
    public final void onPoiSelected(long id) {

    }

    @Override
    public final void onDismissed() {

    }

    @Override
    public final void openVoucher(long id) {
        // Starts a new activity on top, so this map stays on the back stack.
        startActivity(VoucherActivity.createIntent(this, id));
    }

    @Override
    public final void openRestaurant(long id) {
        startActivity(RestaurantActivity.createIdIntent(this, id));
    }
}
