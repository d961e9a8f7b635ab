/*
 * Shows the booking screen for a single excursion: newExcursionBookingIntent stores the excursion
 * code and service number as string extras, and onCreate reads both back and passes them to the
 * booking fragment, tagged with the BOOKING tab name.
 */
package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.itinerary.base.BaseActivity2;
import se.syrenor.itinerary.fragment.excursion.ExcursionBookingFragment;
import se.syrenor.itinerary.release.R;

/**
 * This activity shows an excursion booking fragment.
 */
public class ExcursionBookingActivity extends BaseActivity2 {

    public static Intent newExcursionBookingIntent(Context context,
                                                   String excursionCode, String serviceNumber) {
        Intent intent = new Intent(context, ExcursionBookingActivity.class);
        intent.putExtra("EXCURSION", excursionCode);
        // The service number travels under the key "PHONE_NUMBER", which onCreate reads by the
        // same name.
        intent.putExtra("PHONE_NUMBER", serviceNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        addFragment(ExcursionBookingFragment.newInstance(getIntent().getStringExtra("EXCURSION"),
                getIntent().getStringExtra("PHONE_NUMBER")),
                ExcursionBookingTab.BOOKING.name(), false);
    }

}
