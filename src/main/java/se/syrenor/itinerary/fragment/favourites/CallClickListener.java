/*
 * Dial button handler with a number fixed at creation.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the service centre's number.
 */
final class CallClickListener implements View.OnClickListener {

    private final String phoneNumber;

    CallClickListener(MyTripAdapter adapter, String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        // Uses the clicked view's context to start the activity, so no context needs storing;
        // ACTION_DIAL only prefills the number.
        v.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
