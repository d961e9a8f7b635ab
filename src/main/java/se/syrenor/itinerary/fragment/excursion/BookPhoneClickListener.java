/*
 * Starts the dialer from the excursion booking screen.
 */
package se.syrenor.itinerary.fragment.excursion;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Phone booking: opens the dialer with the service number.
 */
final class BookPhoneClickListener implements View.OnClickListener {

    final ExcursionBookingFragment fragment;

    BookPhoneClickListener(ExcursionBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // places the call.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.phoneNumber)));
    }
}
