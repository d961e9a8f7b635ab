/*
 * Opens a messaging app addressed to a number fixed at creation.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a new text message to the service centre's number.
 */
final class SmsClickListener implements View.OnClickListener {

    private final String phoneNumber;

    SmsClickListener(MyTripAdapter adapter, String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        // ACTION_SENDTO with an smsto: URI limits the choice to messaging apps and prefills the
        // recipient.
        v.getContext().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber)));
    }
}
