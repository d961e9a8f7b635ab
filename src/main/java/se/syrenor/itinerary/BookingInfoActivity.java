/*
 * Shows the booking info screen for one set of trip settings, which newBookingInfoIntent stores in
 * the intent and onCreate reads back and hands to the booking info fragment.
 */
package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.itinerary.base.BaseActivity2;
import se.syrenor.itinerary.fragment.booking.info.BookingInfoFragment;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;

/**
 * This class shows the booking info page for the given trip settings.
 */
public class BookingInfoActivity extends BaseActivity2 {

    private TripSettings tripSettings;

    public static Intent newBookingInfoIntent(Context context, TripSettings tripSettings) {
        Intent intent = new Intent(context, BookingInfoActivity.class);
        intent.putExtra("TRIP_SETTINGS", tripSettings);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        tripSettings = getIntent().getParcelableExtra("TRIP_SETTINGS");
        // A recreated activity keeps its fragment from the saved state, so the fragment is added
        // only on first creation.
        if (savedInstanceState == null) {
            addFragment(BookingInfoFragment.newInstance(tripSettings), "Flight info", false);
        }
        // The caller gets a cancelled result unless something later replaces it.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
