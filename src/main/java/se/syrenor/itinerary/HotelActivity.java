/*
 * Shows either one hotel or a destination's hotel list from which one is picked and returned to
 * the caller. The MODE extra picks the fragment, the activity starts with a cancelled result, and
 * onHotelSelected replaces it with RESULT_OK and the chosen hotel before finishing. Map requests
 * open a separate map activity for the hotel.
 */
package se.syrenor.itinerary;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.base.BaseActivity2;
import se.syrenor.itinerary.fragment.hotel.HotelFragment;
import se.syrenor.itinerary.fragment.hotel.HotelListFragment;
import se.syrenor.itinerary.fragment.hotel.HotelListener;
import se.syrenor.itinerary.fragment.hotel.HotelSelectionListener;
import se.syrenor.itinerary.fragment.map.MapCallbacks;
import se.syrenor.itinerary.release.R;

/**
 * This class shows a single hotel, or the hotels of a destination from which one can be
 * picked and returned as the result.
 */
public class HotelActivity extends BaseActivity2 implements HotelListener, HotelSelectionListener, MapCallbacks {

    private static final int MODE_HOTEL_ONLY = 0;
    private static final int MODE_HOTEL_LIST = 1;

    public static Intent newHotelIntent(Context context, Hotel hotel) {
        // A single-hotel screen needs a real hotel, so null and unspecified hotels are rejected
        // here.
        if (hotel == null || hotel.isUnspecified()) {
            throw new IllegalArgumentException("Launching the HotelInfoActivity with no hotel or an unspecified hotel makes no sense");
        }

        Intent intent = new Intent(context, HotelActivity.class);
        intent.putExtra("HOTEL", hotel);
        intent.putExtra("MODE", MODE_HOTEL_ONLY);
        return intent;
    }

    /**
     * Unlike newHotelIntent, the hotel may be null here; it is passed to the list fragment as the
     * starting hotel.
     */
    public static Intent newDestinationHotelIntent(Context context, Destination destination, Hotel hotel) {
        if (destination == null) {
            throw new IllegalArgumentException("Launching the HotelInfoActivity with no destination makes no sense");
        }

        Intent intent = new Intent(context, HotelActivity.class);
        intent.putExtra("DESTINATION", destination);
        intent.putExtra("HOTEL", hotel);
        intent.putExtra("MODE", MODE_HOTEL_LIST);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        Hotel startHotel = getIntent().getParcelableExtra("HOTEL");
        Destination destination = getIntent().getParcelableExtra("DESTINATION");
        // Without a MODE extra the single-hotel screen is shown.
        int mode = getIntent().getIntExtra("MODE", MODE_HOTEL_ONLY);

        // Fragments are added only on first creation; a recreated activity gets them back from the
        // saved state.
        if (savedInstanceState == null) {
            if (mode == MODE_HOTEL_ONLY) {
                addFragment(HotelFragment.newInstance(startHotel), HotelTab.HOTEL.name(), false);
            }
            else if (mode == MODE_HOTEL_LIST) {
                addFragment(HotelListFragment.newInstance(destination, startHotel), HotelTab.HOTEL_LIST.name(), false);
            }
        }

        // Cancel automatically
        setResult(RESULT_CANCELED);
    }

    @Override
    public final void onHotelSelected(Hotel hotel) {
        Intent intent = new Intent();
        intent.putExtra("HOTEL", hotel);
        // The chosen hotel comes back under the same "HOTEL" key the intents use.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void openHotelMap(Hotel hotel) {
        // The map opens in its own activity in HOTEL mode.
        startActivity(ApolloMapActivity.newHotelIntent(this, hotel));
    }

    @Override
    public final void openRestaurant(long id) {

    }

    @Override
    public final void onDismissed() {
        // Pops the back stack down to and including the entry named after the MAP tab, using the
        // platform fragment manager.
        getFragmentManager().popBackStack(HotelTab.MAP.name(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public final void onPoiSelected(long id) {

    }

    @Override
    public final void openVoucher(long id) {

    }

}
