/*
 * Dial button handler for the hotel info list.
 */
package se.syrenor.itinerary.fragment.hotel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the hotel's phone number.
 */
final class CallClickListener implements View.OnClickListener {

    final HotelInfoAdapter adapter;

    CallClickListener(HotelInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's current hotel at click time, so a rebound hotel is used; the dialer
        // is only prefilled.
        v.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.hotel.getPhoneNumber())));
    }
}
