package se.syrenor.itinerary.fragment.voucher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the phone number of the voucher's place.
 */
final class CallButtonListener implements View.OnClickListener {

    private final VoucherFragment fragment;

    CallButtonListener(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + fragment.row.getPhoneNumber())));
    }
}
