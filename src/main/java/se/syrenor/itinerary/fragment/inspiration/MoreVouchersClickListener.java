/*
 * Forwards a tap to the inspiration fragment's openVoucherList; the listener holds nothing but
 * that fragment.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

/**
 * Opens the destination's voucher list.
 */
final class MoreVouchersClickListener implements View.OnClickListener {

    private final InspirationFragment fragment;

    MoreVouchersClickListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openVoucherList();
    }
}
