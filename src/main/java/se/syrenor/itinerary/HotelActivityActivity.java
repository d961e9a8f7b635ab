package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.BaseActivity2;
import se.syrenor.itinerary.fragment.hotelactivities.HotelActivityBookingFragment;
import se.syrenor.itinerary.fragment.hotelactivities.HotelActivityFragment;
import se.syrenor.itinerary.fragment.hotelactivities.HotelActivityHost;
import se.syrenor.itinerary.fragment.hotelactivities.HotelActivityListFragment;
import se.syrenor.itinerary.fragment.hotelactivities.HotelActivityListHost;
import se.syrenor.itinerary.release.R;

/**
 * This class allows accessing the hotel activity list fragment or
 * a specific hotel activity detail. Likewise, also the hotel activity
 * booking is included.
 */
public class HotelActivityActivity extends BaseActivity2 implements HotelActivityHost, HotelActivityListHost {

    /**
     * Kept as a field because openBookingById passes it on to the booking instance.
     */
    private Destination destination;

    /**
     * Creates an intent for starting the HotelActivityActivity with the given destination as a parcelable.
     * The method creates an intent, which can be used with the activity
     * to display the hotel activity list with all the hotel activities.
     *
     * @param context context to be used for creating the intent.
     * @param destination which is used to display the hotel activities.
     *
     * @return intent which can be used with the activity to display the hotel activity list.
     */
    public static Intent newHotelActivityListIntent(Context context, Destination destination) {
        Intent intent = new Intent(context, HotelActivityActivity.class);
        // 1 selects the list. It is also the default in onCreate, so an intent without START_MODE
        // shows the list.
        intent.putExtra("START_MODE", 1);
        intent.putExtra("DESTINATION", destination);
        return intent;
    }

    /**
     * Creates an intent for starting the HotelActivityActivity with the given destination as a parcelable.
     * The method creates an intent, which can be used with the activity
     * to display the details of one hotel activity.
     *
     * @param context context to be used for creating the intent.
     * @param destination which is used to display the hotel activities.
     * @param hotelActivityRowId of the row
     *
     * @return intent which can be used with the activity to display the hotel activity details.
     */
    public static Intent newHotelActivityDetailsIntent(Context context,
                                                       Destination destination, long hotelActivityRowId) {
        Intent intent = new Intent(context, HotelActivityActivity.class);
        // 0 selects details. That mode also needs the row id and a non-null destination.
        intent.putExtra("START_MODE", 0);
        intent.putExtra("DESTINATION", destination);
        intent.putExtra("HOTEL_ACTIVITY_ROW_ID", hotelActivityRowId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        destination = getIntent().getParcelableExtra("DESTINATION");
        // 1 = list, 0 = details, 2 = booking
        int startMode = getIntent().getIntExtra("START_MODE", 1);
        // Defaults to -1 when absent. Details mode would then use row "-1".
        long hotelActivityRowId = getIntent().getLongExtra("HOTEL_ACTIVITY_ROW_ID", -1);

        if (savedInstanceState == null) {
            if (startMode == 1) {
                addFragment(HotelActivityListFragment.newInstance(destination), HotelActivityTab.LIST.name(), false);
            }
            else if (startMode == 0) {
                // destination must be non-null here, because its service number goes to the
                // fragment.
                addFragment(HotelActivityFragment.newInstance(String.valueOf(hotelActivityRowId),
                        destination.getServiceNumber()), HotelActivityTab.DETAILS.name(), false);
            }
            else if (startMode == 2) {
                // Mode 2 is reached only through openBookingById, which sets it explicitly.
                addFragment(HotelActivityBookingFragment.newInstance(String.valueOf(hotelActivityRowId),
                        destination.getServiceNumber()), HotelActivityTab.BOOKING.name(), false);
            }
        }

        // Cancel automatically
        setResult(RESULT_CANCELED);
    }

    @Override
    public final void openBookingById(String hotelActivityId) {

        // Booking opens a new instance of this same activity in mode 2, rather than swapping
        // fragments in place. The current destination carries over.
        Destination destination = this.destination;
        // The id must be numeric, or parseLong throws NumberFormatException before anything
        // starts.
        long hotelActivityRowId = Long.parseLong(hotelActivityId);
        Intent intent = new Intent(this, HotelActivityActivity.class);
        intent.putExtra("START_MODE", 2);
        intent.putExtra("DESTINATION", destination);
        intent.putExtra("HOTEL_ACTIVITY_ROW_ID", hotelActivityRowId);
        startActivity(intent);
    }
}
