package se.syrenor.itinerary.fragment.voucher;

import android.view.View;

/**
 * Asks to confirm before the voucher is used.
 */
final class ConsumeButtonListener implements View.OnClickListener {

    private final VoucherFragment fragment;

    ConsumeButtonListener(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showConsumeDialog();
    }
}
